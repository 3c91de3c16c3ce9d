/*
 * Connects OpinionListActivity to its layout: the title, list and refresh views are found by ID
 * and stored in the activity's fields, and the back and submission views get click listeners that
 * call target.onViewClicked. Unbind clears the fields and detaches those listeners, and it may run
 * only once.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpinionListActivity_ViewBinding implements Unbinder {
  private OpinionListActivity target;

  /**
   * These two views have no field on the activity, so they are kept here for unbind.
   */
  private View backActionClickView;
  private View submissionActionClickView;

  @UiThread
  public OpinionListActivity_ViewBinding(OpinionListActivity target) {
    // The decor view is used as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionListActivity_ViewBinding(final OpinionListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.opinionList = Utils.findRequiredViewAsType(source, R.id.opinionList, "field 'opinionList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This ID must exist in the layout, or the lookup throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.submissionAction, "method 'onViewClicked'");
    submissionActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionListActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.opinionList = null;
    target.refresh = null;

    // Removing the listeners drops the references they hold to the activity.
    backActionClickView.setOnClickListener(null);
    backActionClickView = null;
    submissionActionClickView.setOnClickListener(null);
    submissionActionClickView = null;
  }
}

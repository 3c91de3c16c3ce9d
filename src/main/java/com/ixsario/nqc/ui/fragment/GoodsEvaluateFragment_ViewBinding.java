/*
 * Wires the fragment's annotated view fields and its click handler to views found under a given
 * root, and later releases them. The constructor finds each required view by id, stores it in the
 * fragment's fields, and gives both tab views a debouncing listener that forwards to
 * onViewClicked. unbind first clears target, then nulls the fields and removes the listeners.
 */
package com.ixsario.nqc.ui.fragment;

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

public class GoodsEvaluateFragment_ViewBinding implements Unbinder {
  private GoodsEvaluateFragment target;

  /**
   * Kept so that unbind can remove the click listeners from these views.
   */
  private View pingJiaAction1View;
  private View pingJiaAction2View;

  @UiThread
  public GoodsEvaluateFragment_ViewBinding(final GoodsEvaluateFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is missing from
    // source.
    target.totalEvaluate = Utils.findRequiredViewAsType(source, R.id.totalEvaluate, "field 'totalEvaluate'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.youTu = Utils.findRequiredViewAsType(source, R.id.youTu, "field 'youTu'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.pjList = Utils.findRequiredViewAsType(source, R.id.pjList, "field 'pjList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pingJiaAction1, "method 'onViewClicked'");
    pingJiaAction1View = view;
    // The debouncing listener ignores a click that comes too soon after the one before, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingJiaAction2, "method 'onViewClicked'");
    pingJiaAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateFragment target = this.target;
    // Because target is cleared before anything else, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalEvaluate = null;
    target.view1 = null;
    target.youTu = null;
    target.view2 = null;
    target.pjList = null;
    target.refresh = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reach it.
    pingJiaAction1View.setOnClickListener(null);
    pingJiaAction1View = null;
    pingJiaAction2View.setOnClickListener(null);
    pingJiaAction2View = null;
  }
}

/*
 * Binds the detail screen's views to its fields by id and wires the back button to onViewClicked;
 * unbind clears them again. The one-argument constructor binds against the window's decor view, so
 * setContentView must already have run.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookDetailedActivity_ViewBinding implements Unbinder {
  private LookDetailedActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on it.
   */
  private View view7f080044;

  @UiThread
  public LookDetailedActivity_ViewBinding(LookDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookDetailedActivity_ViewBinding(final LookDetailedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all six views.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userLeval = Utils.findRequiredViewAsType(source, R.id.userLeval, "field 'userLeval'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.userMoney, "field 'userMoney'", TextView.class);
    target.listData = Utils.findRequiredViewAsType(source, R.id.listData, "field 'listData'", ListInScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view7f080044 = view;
    // The debouncing listener ignores clicks that follow the first one in quick succession, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookDetailedActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to its views after unbind.
    target.titleName = null;
    target.userName = null;
    target.userLeval = null;
    target.userMoney = null;
    target.listData = null;
    target.refresh = null;

    view7f080044.setOnClickListener(null);
    view7f080044 = null;
  }
}

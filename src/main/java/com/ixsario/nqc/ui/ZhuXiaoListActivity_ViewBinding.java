/*
 * Binds ZhuXiaoListActivity's views by id from a root view and wires two click targets, the
 * applayAction button and the backAction view, to the activity's onViewClicked. The constructor
 * fills the activity's fields and keeps both clicked views so unbind can later detach their
 * listeners and null every bound field.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuXiaoListActivity_ViewBinding implements Unbinder {
  private ZhuXiaoListActivity target;

  private View view2131230783;

  private View view2131230788;

  @UiThread
  public ZhuXiaoListActivity_ViewBinding(ZhuXiaoListActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuXiaoListActivity_ViewBinding(final ZhuXiaoListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.lisv = Utils.findRequiredViewAsType(source, R.id.lisv, "field 'lisv'", ListInScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The lookup fails with an error naming this field and method if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.applayAction, "field 'applayAction' and method 'onViewClicked'");
    target.applayAction = Utils.castView(view, R.id.applayAction, "field 'applayAction'", Button.class);
    view2131230783 = view;
    // Both listeners pass the clicked view to the same onViewClicked, which must tell the two
    // apart by the view itself; the debouncing base drops clicks that follow too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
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
    ZhuXiaoListActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.lisv = null;
    target.refresh = null;
    target.applayAction = null;

    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}

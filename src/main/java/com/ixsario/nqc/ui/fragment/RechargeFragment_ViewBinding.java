/*
 * Binds RechargeFragment's views for ButterKnife. The constructor finds R.id.mingXiList in the
 * given view and stores it as the fragment's ListInScrollView, and unbind sets that field to null.
 * unbind drops its target the first time, so a second call throws IllegalStateException.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  @UiThread
  public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
    this.target = target;

    target.mingXiList = Utils.findRequiredViewAsType(source, R.id.mingXiList, "field 'mingXiList'", ListInScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mingXiList = null;
  }
}

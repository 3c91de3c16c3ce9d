/*
 * Finds the fragment's required mingXiList view by id in the given root and assigns it; unbind
 * clears that field and refuses to run a second time.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;

public class BalanceDetailsFragment_ViewBinding implements Unbinder {
  private BalanceDetailsFragment target;

  @UiThread
  public BalanceDetailsFragment_ViewBinding(BalanceDetailsFragment target, View source) {
    this.target = target;

    target.mingXiList = Utils.findRequiredViewAsType(source, R.id.mingXiList, "field 'mingXiList'", ListInScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailsFragment target = this.target;
    // Clearing target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mingXiList = null;
  }
}

/*
 * Binds the single list view of IncomeDetailsFragment and clears it on unbind; a second unbind
 * throws.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;

public class IncomeDetailsFragment_ViewBinding implements Unbinder {
  private IncomeDetailsFragment target;

  @UiThread
  public IncomeDetailsFragment_ViewBinding(IncomeDetailsFragment target, View source) {
    this.target = target;

    // The layout must contain mingXiList as a ListInScrollView, or the lookup throws.
    target.mingXiList = Utils.findRequiredViewAsType(source, R.id.mingXiList, "field 'mingXiList'", ListInScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mingXiList = null;
  }
}

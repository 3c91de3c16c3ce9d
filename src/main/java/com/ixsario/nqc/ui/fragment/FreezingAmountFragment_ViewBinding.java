/*
 * Binds the mingXiList field of a FreezingAmountFragment to the view with that id in the source
 * layout, and clears it on unbind.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;

public class FreezingAmountFragment_ViewBinding implements Unbinder {
  private FreezingAmountFragment target;

  @UiThread
  public FreezingAmountFragment_ViewBinding(FreezingAmountFragment target, View source) {
    this.target = target;

    target.mingXiList = Utils.findRequiredViewAsType(source, R.id.mingXiList, "field 'mingXiList'", ListInScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezingAmountFragment target = this.target;
    // unbind may run only once; a second call throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mingXiList = null;
  }
}

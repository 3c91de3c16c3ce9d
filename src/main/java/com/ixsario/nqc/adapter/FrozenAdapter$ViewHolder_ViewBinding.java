/*
 * Binds FrozenAdapter.ViewHolder's frozenName and frozenMoney TextViews from an inflated row and
 * nulls them on unbind; ButterKnife.bind in the holder runs it.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class FrozenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrozenAdapter.ViewHolder target;

  @UiThread
  public FrozenAdapter$ViewHolder_ViewBinding(FrozenAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is absent from source or is not a TextView.
    target.frozenName = Utils.findRequiredViewAsType(source, R.id.frozenName, "field 'frozenName'", TextView.class);
    target.frozenMoney = Utils.findRequiredViewAsType(source, R.id.frozenMoney, "field 'frozenMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrozenAdapter.ViewHolder target = this.target;
    // A second unbind sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frozenName = null;
    target.frozenMoney = null;
  }
}

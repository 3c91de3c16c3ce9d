/*
 * Binds the five text views of a recharge record row into the fields of a
 * ChongZhiAdapter.ViewHolder and clears them again. The constructor looks each view up by id with
 * a TextView type check, and unbind nulls the same fields after dropping the holder.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class ChongZhiAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, so a second unbind fails.
   */
  private ChongZhiAdapter.ViewHolder target;

  @UiThread
  public ChongZhiAdapter$ViewHolder_ViewBinding(ChongZhiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // tvLook is the underlined link that ChongZhiAdapter shows only for rejected records.
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvType = null;
    target.tvState = null;
    target.tvLook = null;
    target.tvTime = null;
  }
}

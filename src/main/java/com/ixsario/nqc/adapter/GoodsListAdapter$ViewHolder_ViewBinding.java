/*
 * Connects the seven view fields of GoodsListAdapter.ViewHolder to their views in one item layout
 * and disconnects them in unbind.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class GoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.ViewHolder target;

  @UiThread
  public GoodsListAdapter$ViewHolder_ViewBinding(GoodsListAdapter.ViewHolder target, View source) {
    // Each lookup is required: findRequiredViewAsType finds the view by id inside source and casts
    // it to the given class, and fails with the quoted field name when the id is missing or the
    // type differs.
    this.target = target;

    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", ImageView.class);
    target.goodsIconState = Utils.findRequiredViewAsType(source, R.id.goodsIconState, "field 'goodsIconState'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsGuiGe = Utils.findRequiredViewAsType(source, R.id.goodsGuiGe, "field 'goodsGuiGe'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsPrice1, "field 'goodsPrice1'", TextView.class);
    target.specicalGoods = Utils.findRequiredViewAsType(source, R.id.specicalGoods, "field 'specicalGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated call throws at the null check rather than
    // nulling an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsIcon = null;
    target.goodsIconState = null;
    target.goodsName = null;
    target.goodsGuiGe = null;
    target.goodsPrice = null;
    target.goodsPrice1 = null;
    target.specicalGoods = null;
  }
}

/*
 * Connects GoodsAdapter.ViewHolder's two ImageViews and five TextViews to the views of an inflated
 * goods row, and releases them on unbind. ButterKnife.bind in the holder's constructor creates
 * this class by name, using the holder's binary name with _ViewBinding appended.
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

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.ViewHolder target;

  @UiThread
  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so
    // item_goods must provide all seven ids with matching view types.
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", ImageView.class);
    target.goodsIconState = Utils.findRequiredViewAsType(source, R.id.goodsIconState, "field 'goodsIconState'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsGuiGe = Utils.findRequiredViewAsType(source, R.id.goodsGuiGe, "field 'goodsGuiGe'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsPrice1, "field 'goodsPrice1'", TextView.class);
    target.tvTeJia = Utils.findRequiredViewAsType(source, R.id.tvTeJia, "field 'tvTeJia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.ViewHolder target = this.target;
    // unbind clears target before the fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsIcon = null;
    target.goodsIconState = null;
    target.goodsName = null;
    target.goodsGuiGe = null;
    target.goodsPrice = null;
    target.goodsPrice1 = null;
    target.tvTeJia = null;
  }
}

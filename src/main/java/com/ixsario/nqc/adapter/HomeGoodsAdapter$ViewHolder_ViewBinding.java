/*
 * Binds each view field of a HomeGoodsAdapter.ViewHolder to the matching child of a row view, and
 * later clears those fields. The constructor looks up seven ids in the source view through Butter
 * Knife's Utils.findRequiredViewAsType, which throws if an id is absent or has another view type.
 * The quoted field name is used in that error message. unbind nulls the same seven fields and can
 * succeed only once per binding.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class HomeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a later call knows the binding is
   * already cleared.
   */
  private HomeGoodsAdapter.ViewHolder target;

  @UiThread
  public HomeGoodsAdapter$ViewHolder_ViewBinding(HomeGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.goodsAction = Utils.findRequiredViewAsType(source, R.id.goodsAction, "field 'goodsAction'", LinearLayout.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", ImageView.class);
    target.goodsIconState = Utils.findRequiredViewAsType(source, R.id.goodsIconState, "field 'goodsIconState'", LinearLayout.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsGuiGe = Utils.findRequiredViewAsType(source, R.id.goodsGuiGe, "field 'goodsGuiGe'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsOldPrice = Utils.findRequiredViewAsType(source, R.id.goodsOldPrice, "field 'goodsOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsAction = null;
    target.goodsIcon = null;
    target.goodsIconState = null;
    target.goodsName = null;
    target.goodsGuiGe = null;
    target.goodsPrice = null;
    target.goodsOldPrice = null;
  }
}

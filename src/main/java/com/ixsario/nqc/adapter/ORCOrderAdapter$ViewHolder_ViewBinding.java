/*
 * Looks up the picture, name, spec, price and quantity views of an ORCOrderAdapter row and stores
 * them in its holder, then nulls them again on unbind. The lookups use required-view helpers, so a
 * layout without one of these ids, or with a mismatched view type, fails as soon as the row is
 * bound.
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

public class ORCOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private ORCOrderAdapter.ViewHolder target;

  @UiThread
  public ORCOrderAdapter$ViewHolder_ViewBinding(ORCOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpeci = Utils.findRequiredViewAsType(source, R.id.tvGoodsSpeci, "field 'tvGoodsSpeci'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ORCOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsIcon = null;
    target.tvGoodsName = null;
    target.tvGoodsSpeci = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
  }
}

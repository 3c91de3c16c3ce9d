/*
 * Binds the fourteen views of an order-detail goods row to the matching fields of
 * OrderDetialGoodsAdapter.ViewHolder and clears them again. The constructor looks up each view by
 * resource id inside the source view and casts it to the declared widget type. unbind drops the
 * holder reference and nulls every field, so it can run only once per binding.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.RatingBar;

public class OrderDetialGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind resets it to null; unbind uses that
   * null to detect a second call.
   */
  private OrderDetialGoodsAdapter.ViewHolder target;

  @UiThread
  public OrderDetialGoodsAdapter$ViewHolder_ViewBinding(OrderDetialGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws, naming the quoted field, if the id is absent
    // or the view has another type. The row layout must therefore hold every one of these ids with
    // these widget classes.
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsGuiGe = Utils.findRequiredViewAsType(source, R.id.goodsGuiGe, "field 'goodsGuiGe'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goodsNum, "field 'goodsNum'", TextView.class);
    target.tvPingJiaAction = Utils.findRequiredViewAsType(source, R.id.tvPingJiaAction, "field 'tvPingJiaAction'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rlComment, "field 'rlComment'", RelativeLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.llImgs, "field 'llImgs'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetialGoodsAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of running again, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as used even while the
    // fields are still being nulled.
    this.target = null;

    // Nulling each field releases the row views from the holder.
    target.goodsIcon = null;
    target.goodsName = null;
    target.goodsGuiGe = null;
    target.goodsPrice = null;
    target.goodsNum = null;
    target.tvPingJiaAction = null;
    target.rlComment = null;
    target.mRatingBar = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llImgs = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
  }
}

/*
 * Connects an order row's holder to eleven views in its inflated layout and releases them again.
 * The constructor, reached through ButterKnife.bind in the holder, fills each holder field from
 * source by id and type. unbind empties the same fields and drops the holder, which makes each
 * binding usable once.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been released.
   */
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, ends construction with an exception whose message
    // carries the quoted field name.
    target.llItemOrder = Utils.findRequiredViewAsType(source, R.id.llItemOrder, "field 'llItemOrder'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    // Bound as a LinearLayout, the container that OrderAdapter empties and refills with one tile
    // per goods item.
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rvOrderGoods, "field 'rvOrderGoods'", LinearLayout.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
    target.tvOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvOrderGoodsNum, "field 'tvOrderGoodsNum'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'tvOrderMoney'", TextView.class);
    target.tvLeftActin = Utils.findRequiredViewAsType(source, R.id.tvLeftActin, "field 'tvLeftActin'", TextView.class);
    target.tvRightActin = Utils.findRequiredViewAsType(source, R.id.tvRightActin, "field 'tvRightActin'", TextView.class);
    target.llOrderAction = Utils.findRequiredViewAsType(source, R.id.llOrderAction, "field 'llOrderAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above instead of
    // nulling a holder that was already released.
    this.target = null;

    target.llItemOrder = null;
    target.tvOrderNum = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.rvOrderGoods = null;
    target.hsv = null;
    target.tvOrderGoodsNum = null;
    target.tvOrderMoney = null;
    target.tvLeftActin = null;
    target.tvRightActin = null;
    target.llOrderAction = null;
  }
}

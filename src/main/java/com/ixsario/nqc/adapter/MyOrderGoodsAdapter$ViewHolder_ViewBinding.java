/*
 * Fills the picture and quantity fields of a MyOrderGoodsAdapter row holder from its item view and
 * clears them on unbind. A missing or mistyped view fails during binding, and a second unbind
 * throws because the target is already null.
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

public class MyOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private MyOrderGoodsAdapter.ViewHolder target;

  @UiThread
  public MyOrderGoodsAdapter$ViewHolder_ViewBinding(MyOrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsIcon = null;
    target.tvGoodsNum = null;
  }
}

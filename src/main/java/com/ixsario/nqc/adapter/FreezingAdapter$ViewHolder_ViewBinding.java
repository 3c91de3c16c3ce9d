/*
 * Fills FreezingAdapter.ViewHolder's four TextViews from an inflated row and releases them on
 * unbind. ButterKnife.bind in the holder's constructor locates and runs this class.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class FreezingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreezingAdapter.ViewHolder target;

  @UiThread
  public FreezingAdapter$ViewHolder_ViewBinding(FreezingAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws if its id is missing from source or is not a TextView, so the item layout
    // must define all four ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLeval = Utils.findRequiredViewAsType(source, R.id.tvLeval, "field 'tvLeval'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvDetailAction = Utils.findRequiredViewAsType(source, R.id.tvDetailAction, "field 'tvDetailAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezingAdapter.ViewHolder target = this.target;
    // target is cleared first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLeval = null;
    target.tvMoney = null;
    target.tvDetailAction = null;
  }
}

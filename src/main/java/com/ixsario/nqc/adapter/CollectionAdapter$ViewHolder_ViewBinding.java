/*
 * Binds the nine views of a collection row: the select mark, the goods image, the status overlay
 * image with its container, the name, tvGoodsGuiGe and price texts, the tvTeJia label and the
 * clickable goods area. Each lookup is required and type-checked, so a missing id or a mismatched
 * widget class fails in the constructor with an IllegalStateException naming the field. unbind
 * nulls every field, so the holder no longer refers to the row's views.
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

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.ViewHolder target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.ivGoodsIcon1 = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon1, "field 'ivGoodsIcon1'", ImageView.class);
    target.llGoodsIcon1 = Utils.findRequiredViewAsType(source, R.id.llGoodsIcon1, "field 'llGoodsIcon1'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsGuiGe = Utils.findRequiredViewAsType(source, R.id.tvGoodsGuiGe, "field 'tvGoodsGuiGe'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvTeJia = Utils.findRequiredViewAsType(source, R.id.tvTeJia, "field 'tvTeJia'", TextView.class);
    target.llGoodsAction = Utils.findRequiredViewAsType(source, R.id.llGoodsAction, "field 'llGoodsAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.ViewHolder target = this.target;
    // target is copied to a local and the field cleared before the views are nulled, so a second
    // unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivGoodsIcon = null;
    target.ivGoodsIcon1 = null;
    target.llGoodsIcon1 = null;
    target.tvGoodsName = null;
    target.tvGoodsGuiGe = null;
    target.tvGoodsPrice = null;
    target.tvTeJia = null;
    target.llGoodsAction = null;
  }
}

/*
 * Binds the thirteen views of a cart row into the fields of a CartAdapter.ViewHolder and clears
 * them again. ButterKnife.bind, called from the holder's constructor, reaches this binding through
 * the holder's class name. The constructor looks each field up by id inside the row view. unbind
 * drops the holder and nulls the same fields.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class CartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, which makes a second unbind fail.
   */
  private CartAdapter.ViewHolder target;

  /**
   * Each lookup searches the given row view by id and casts the result to the field's declared
   * type. The quoted field name is used only in the error message when a required view is missing.
   */
  @UiThread
  public CartAdapter$ViewHolder_ViewBinding(CartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.ivGoodsIcon1 = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon1, "field 'ivGoodsIcon1'", ImageView.class);
    target.llGoodsIcon1 = Utils.findRequiredViewAsType(source, R.id.llGoodsIcon1, "field 'llGoodsIcon1'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsGuiGe = Utils.findRequiredViewAsType(source, R.id.tvGoodsGuiGe, "field 'tvGoodsGuiGe'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.ivJianAction = Utils.findRequiredViewAsType(source, R.id.ivJianAction, "field 'ivJianAction'", ImageView.class);
    target.etGoodsNum = Utils.findRequiredViewAsType(source, R.id.etGoodsNum, "field 'etGoodsNum'", EditText.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.ivJiaAction = Utils.findRequiredViewAsType(source, R.id.ivJiaAction, "field 'ivJiaAction'", ImageView.class);
    target.tvTeJia = Utils.findRequiredViewAsType(source, R.id.tvTeJia, "field 'tvTeJia'", TextView.class);
    // The cart item container receives the row click that opens the goods screen.
    target.llCartAction = Utils.findRequiredViewAsType(source, R.id.llCartAction, "field 'llCartAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ViewHolder target = this.target;
    // Guards against a second unbind. At that point the holder reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder even though the row views stay in the layout.
    this.target = null;

    target.ivSelect = null;
    target.ivGoodsIcon = null;
    target.ivGoodsIcon1 = null;
    target.llGoodsIcon1 = null;
    target.tvGoodsName = null;
    target.tvGoodsGuiGe = null;
    target.tvGoodsPrice = null;
    target.ivJianAction = null;
    target.etGoodsNum = null;
    target.tvGoodsNum = null;
    target.ivJiaAction = null;
    target.tvTeJia = null;
    target.llCartAction = null;
  }
}

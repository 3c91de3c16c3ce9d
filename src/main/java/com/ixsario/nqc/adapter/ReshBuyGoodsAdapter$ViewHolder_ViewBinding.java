/*
 * Connects a ReshBuyGoodsAdapter.ViewHolder to the views inside one inflated row, and later
 * disconnects it. The constructor looks up each of the eight views by id in the source view, casts
 * each one to its widget type and stores it in the holder field of the same name. unbind then sets
 * those same fields back to null. The constructor must run before unbind, and each instance can be
 * unbound only once.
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

public class ReshBuyGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It becomes null once unbind has run, and that is how a repeated call is
     * detected.
     */
    private ReshBuyGoodsAdapter.ViewHolder target;

    @UiThread
    public ReshBuyGoodsAdapter$ViewHolder_ViewBinding(ReshBuyGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws when an id is missing from the layout or its view
        // has a different type. Any change to item_resh_buy must keep all eight ids and their
        // types.
        target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", ImageView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", LinearLayout.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.goodsGuiGe = Utils.findRequiredViewAsType(source, R.id.goodsGuiGe, "field 'goodsGuiGe'", TextView.class);
        target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goodsNum, "field 'goodsNum'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
        target.goodsOldPrice = Utils.findRequiredViewAsType(source, R.id.goodsOldPrice, "field 'goodsOldPrice'", TextView.class);
        target.goodsAction = Utils.findRequiredViewAsType(source, R.id.goodsAction, "field 'goodsAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReshBuyGoodsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind fails fast instead of
        // quietly clearing again.
        this.target = null;

        target.goodsIcon = null;
        target.state = null;
        target.goodsName = null;
        target.goodsGuiGe = null;
        target.goodsNum = null;
        target.goodsPrice = null;
        target.goodsOldPrice = null;
        target.goodsAction = null;
    }
}

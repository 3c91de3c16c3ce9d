/*
 * Connects a SepcialGoodsAdapter.ViewHolder to the six views of one inflated row. The constructor
 * finds each view by id, casts it to ImageView or TextView and stores it in the holder. unbind
 * nulls those fields again, and each binding allows only one unbind.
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

public class SepcialGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder receiving the views. It is null after unbind, which makes a second call throw.
     */
    private SepcialGoodsAdapter.ViewHolder target;

    @UiThread
    public SepcialGoodsAdapter$ViewHolder_ViewBinding(SepcialGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from item_sepcial_goods or its view has another
        // type.
        target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", ImageView.class);
        target.goodsIconState = Utils.findRequiredViewAsType(source, R.id.goodsIconState, "field 'goodsIconState'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.goodsGuiGe = Utils.findRequiredViewAsType(source, R.id.goodsGuiGe, "field 'goodsGuiGe'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
        target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsPrice1, "field 'goodsPrice1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SepcialGoodsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so repeating unbind is reported instead of repeating the
        // clearing.
        this.target = null;

        target.goodsIcon = null;
        target.goodsIconState = null;
        target.goodsName = null;
        target.goodsGuiGe = null;
        target.goodsPrice = null;
        target.goodsPrice1 = null;
    }
}

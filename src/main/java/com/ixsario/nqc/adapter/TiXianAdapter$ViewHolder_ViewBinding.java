/*
 * Connects a TiXianAdapter.ViewHolder to the six text views of one inflated row. The constructor
 * finds each view by id and type and assigns it to the holder, and unbind nulls the fields again.
 * unbind works only once per binding.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class TiXianAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. Set to null by unbind to mark the binding as released.
     */
    private TiXianAdapter.ViewHolder target;

    @UiThread
    public TiXianAdapter$ViewHolder_ViewBinding(TiXianAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of a different type in item_tixian makes this lookup throw.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvLookAction = Utils.findRequiredViewAsType(source, R.id.tvLookAction, "field 'tvLookAction'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TiXianAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind throws IllegalStateException.
        this.target = null;

        target.tvMoney = null;
        target.tvType = null;
        target.tvLookAction = null;
        target.tvBankName = null;
        target.tvBankNum = null;
        target.tvTime = null;
    }
}

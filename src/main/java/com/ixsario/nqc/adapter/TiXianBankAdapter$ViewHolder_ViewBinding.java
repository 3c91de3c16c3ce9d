/*
 * Connects a TiXianBankAdapter.ViewHolder to the five views of one bank row. The constructor finds
 * each by id and widget type and stores it in the holder, and unbind nulls those fields. A binding
 * may be unbound only once.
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

public class TiXianBankAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Target holder. It is null after unbind, which is what makes a second call throw.
     */
    private TiXianBankAdapter.ViewHolder target;

    @UiThread
    public TiXianBankAdapter$ViewHolder_ViewBinding(TiXianBankAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws when item_bank_tx lacks one of these ids or holds a view of another type.
        target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bankIcon, "field 'bankIcon'", ImageView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
        target.bankNum = Utils.findRequiredViewAsType(source, R.id.bankNum, "field 'bankNum'", TextView.class);
        target.bankAddress = Utils.findRequiredViewAsType(source, R.id.bankAddress, "field 'bankAddress'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TiXianBankAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so a repeated call stops at the check above.
        this.target = null;

        target.bankIcon = null;
        target.bankName = null;
        target.bankNum = null;
        target.bankAddress = null;
        target.ivSelect = null;
    }
}

/*
 * Implements ButterKnife's Unbinder for BankAdapter.ViewHolder. The constructor resolves five
 * TextViews from the row by id into the holder, and unbind clears them. target keeps the holder
 * between the calls.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class BankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolder target;

  @UiThread
  public BankAdapter$ViewHolder_ViewBinding(BankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its id is not in the row.
    target.changeAction = Utils.findRequiredViewAsType(source, R.id.changeAction, "field 'changeAction'", TextView.class);
    target.delAction = Utils.findRequiredViewAsType(source, R.id.delAction, "field 'delAction'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.bankNum = Utils.findRequiredViewAsType(source, R.id.bankNum, "field 'bankNum'", TextView.class);
    target.bankAddress = Utils.findRequiredViewAsType(source, R.id.bankAddress, "field 'bankAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeAction = null;
    target.delAction = null;
    target.bankName = null;
    target.bankNum = null;
    target.bankAddress = null;
  }
}

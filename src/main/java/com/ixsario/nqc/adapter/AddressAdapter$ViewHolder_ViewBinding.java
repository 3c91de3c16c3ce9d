/*
 * Implements ButterKnife's Unbinder for AddressAdapter.ViewHolder. The constructor looks up six
 * TextViews by id in the given source row and assigns them to the holder's fields, and unbind
 * clears those fields again. The holder is kept in target between the two calls, so unbind works
 * only once per binding.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is missing from the row or
    // is not a TextView, so the row layout must contain all six ids.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.moRenAction = Utils.findRequiredViewAsType(source, R.id.moRenAction, "field 'moRenAction'", TextView.class);
    target.editAction = Utils.findRequiredViewAsType(source, R.id.editAction, "field 'editAction'", TextView.class);
    target.delAction = Utils.findRequiredViewAsType(source, R.id.delAction, "field 'delAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPhone = null;
    target.address = null;
    target.moRenAction = null;
    target.editAction = null;
    target.delAction = null;
  }
}

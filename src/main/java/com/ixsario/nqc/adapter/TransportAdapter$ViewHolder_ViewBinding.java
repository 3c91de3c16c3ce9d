/*
 * Binds the six TextView fields of a TransportAdapter.ViewHolder to the views with matching ids
 * inside one row view, and clears them again. The constructor looks up every view at once;
 * findRequiredViewAsType fails if an id is absent or the view is not a TextView, and the quoted
 * field name is what its error message names. unbind sets the fields back to null and works only
 * once.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class TransportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransportAdapter.ViewHolder target;

  @UiThread
  public TransportAdapter$ViewHolder_ViewBinding(TransportAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.levale = Utils.findRequiredViewAsType(source, R.id.levale, "field 'levale'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.goodsMoney = Utils.findRequiredViewAsType(source, R.id.goodsMoney, "field 'goodsMoney'", TextView.class);
    target.shouXuMoney = Utils.findRequiredViewAsType(source, R.id.shouXuMoney, "field 'shouXuMoney'", TextView.class);
    target.transportMoney = Utils.findRequiredViewAsType(source, R.id.transportMoney, "field 'transportMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so callers must unbind each
    // binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.levale = null;
    target.time = null;
    target.goodsMoney = null;
    target.shouXuMoney = null;
    target.transportMoney = null;
  }
}

/*
 * Populates the four TextView fields of a LookDetailedAdapter row holder by finding each id in the
 * row view, and unbind releases them again. ButterKnife.bind in the holder constructor is what
 * creates this binding.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class LookDetailedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LookDetailedAdapter.ViewHolder target;

  @UiThread
  public LookDetailedAdapter$ViewHolder_ViewBinding(LookDetailedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be a TextView. Otherwise it throws, with the
    // quoted field name in the message.
    target.changeType = Utils.findRequiredViewAsType(source, R.id.changeType, "field 'changeType'", TextView.class);
    target.changeTime = Utils.findRequiredViewAsType(source, R.id.changeTime, "field 'changeTime'", TextView.class);
    target.changeMoney = Utils.findRequiredViewAsType(source, R.id.changeMoney, "field 'changeMoney'", TextView.class);
    target.changeRemark = Utils.findRequiredViewAsType(source, R.id.changeRemark, "field 'changeRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookDetailedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again over null fields.
    this.target = null;

    target.changeType = null;
    target.changeTime = null;
    target.changeMoney = null;
    target.changeRemark = null;
  }
}

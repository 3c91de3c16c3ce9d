/*
 * Connects a MyCustomerAdapter row holder to the views of its row. The constructor looks up each
 * bound id under the source view and stores the result in the holder's matching field, and unbind
 * sets those fields back to null. Lookups go through ButterKnife's required-view helpers, which
 * fail during binding when an id is absent or the view has the wrong type.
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

public class MyCustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected and rejected.
   */
  private MyCustomerAdapter.ViewHolder target;

  @UiThread
  public MyCustomerAdapter$ViewHolder_ViewBinding(MyCustomerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.huoDongNum = Utils.findRequiredViewAsType(source, R.id.huoDongNum, "field 'huoDongNum'", TextView.class);
    target.leval = Utils.findRequiredViewAsType(source, R.id.leval, "field 'leval'", TextView.class);
    // Takes no type argument because the field is a plain View, so no cast is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.thawAction = Utils.findRequiredViewAsType(source, R.id.thawAction, "field 'thawAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.userPhone = null;
    target.huoDongNum = null;
    target.leval = null;
    target.line = null;
    target.thawAction = null;
  }
}

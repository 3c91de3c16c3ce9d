/*
 * Fills the five TextView fields of a MyBoxAdapter row holder from the row view by id, and unbind
 * sets them back to null. ButterKnife.bind in the holder constructor creates this binding, so the
 * item_mybox layout needs all five ids.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class MyBoxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBoxAdapter.ViewHolder target;

  @UiThread
  public MyBoxAdapter$ViewHolder_ViewBinding(MyBoxAdapter.ViewHolder target, View source) {
    this.target = target;

    target.boxTime = Utils.findRequiredViewAsType(source, R.id.boxTime, "field 'boxTime'", TextView.class);
    target.boxType = Utils.findRequiredViewAsType(source, R.id.boxType, "field 'boxType'", TextView.class);
    target.boxRemark = Utils.findRequiredViewAsType(source, R.id.boxRemark, "field 'boxRemark'", TextView.class);
    target.boxNum = Utils.findRequiredViewAsType(source, R.id.boxNum, "field 'boxNum'", TextView.class);
    // lookMark is the view that MyBoxAdapter shows only for type 10 rows and wires to its
    // listener.
    target.lookMark = Utils.findRequiredViewAsType(source, R.id.lookMark, "field 'lookMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBoxAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw the state exception.
    this.target = null;

    target.boxTime = null;
    target.boxType = null;
    target.boxRemark = null;
    target.boxNum = null;
    target.lookMark = null;
  }
}

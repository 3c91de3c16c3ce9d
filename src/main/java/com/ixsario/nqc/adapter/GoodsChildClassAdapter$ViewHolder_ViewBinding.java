/*
 * Binds and releases the one TextView field of GoodsChildClassAdapter.ViewHolder: the constructor
 * finds R.id.chilsClassName inside the source view and stores it on the holder, and unbind sets
 * that field back to null.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class GoodsChildClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsChildClassAdapter.ViewHolder target;

  @UiThread
  public GoodsChildClassAdapter$ViewHolder_ViewBinding(GoodsChildClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.chilsClassName = Utils.findRequiredViewAsType(source, R.id.chilsClassName, "field 'chilsClassName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsChildClassAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chilsClassName = null;
  }
}

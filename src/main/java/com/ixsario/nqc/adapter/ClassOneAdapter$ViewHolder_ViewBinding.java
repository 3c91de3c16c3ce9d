/*
 * Looks up the three views of a ClassOneAdapter row in the source view and nulls them on unbind.
 * view is fetched as a plain View with no class check. itemName and itemBg must be a TextView and
 * a RelativeLayout, or the lookup throws.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class ClassOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassOneAdapter.ViewHolder target;

  @UiThread
  public ClassOneAdapter$ViewHolder_ViewBinding(ClassOneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemBg = Utils.findRequiredViewAsType(source, R.id.itemBg, "field 'itemBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOneAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeat call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.itemName = null;
    target.itemBg = null;
  }
}

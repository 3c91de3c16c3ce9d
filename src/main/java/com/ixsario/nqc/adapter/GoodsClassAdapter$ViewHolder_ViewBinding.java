/*
 * Binds the two views of GoodsClassAdapter.ViewHolder, the NoScrollGridView R.id.childClass and
 * the TextView R.id.className, from the item view, and clears both again in unbind.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.NoScrollGridView;

public class GoodsClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsClassAdapter.ViewHolder target;

  @UiThread
  public GoodsClassAdapter$ViewHolder_ViewBinding(GoodsClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.childClass = Utils.findRequiredViewAsType(source, R.id.childClass, "field 'childClass'", NoScrollGridView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassAdapter.ViewHolder target = this.target;
    // unbind may run once per binding; a second call throws IllegalStateException because target
    // was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childClass = null;
    target.className = null;
  }
}

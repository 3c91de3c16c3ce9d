/*
 * Binds the four views of a member-center cell into the fields of a CenterAdapter.ViewHolder and
 * clears them again. The constructor looks each view up by id with a type check, and unbind nulls
 * the same fields after dropping the holder.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class CenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind fails.
   */
  private CenterAdapter.ViewHolder target;

  @UiThread
  public CenterAdapter$ViewHolder_ViewBinding(CenterAdapter.ViewHolder target, View source) {
    this.target = target;

    // llItem is the cell container whose height CenterAdapter sets on every getView.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msgNum, "field 'msgNum'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterAdapter.ViewHolder target = this.target;
    // Fails if unbind is called again after clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.msgNum = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}

/*
 * Connects a HuoDongListAdapter.ViewHolder to its row view. The constructor looks up huoDongIcon
 * and huoDongName under source and throws if either is missing or of the wrong class; unbind nulls
 * both fields.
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

public class HuoDongListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HuoDongListAdapter.ViewHolder target;

  @UiThread
  public HuoDongListAdapter$ViewHolder_ViewBinding(HuoDongListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.huoDongIcon = Utils.findRequiredViewAsType(source, R.id.huoDongIcon, "field 'huoDongIcon'", ImageView.class);
    target.huoDongName = Utils.findRequiredViewAsType(source, R.id.huoDongName, "field 'huoDongName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huoDongIcon = null;
    target.huoDongName = null;
  }
}

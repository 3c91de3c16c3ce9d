/*
 * Wires the three views of a LoadImgsAdapter row holder. The constructor looks each view up by id
 * in the inflated row and stores it in the holder, and unbind clears those fields again.
 * ButterKnife.bind, called in LoadImgsAdapter.ViewHolder, locates this class by its name and calls
 * the constructor.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class LoadImgsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoadImgsAdapter.ViewHolder target;

  @UiThread
  public LoadImgsAdapter$ViewHolder_ViewBinding(LoadImgsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field text goes into that error message.
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rlImg, "field 'rlImg'", RelativeLayout.class);
    target.zfptIcon = Utils.findRequiredViewAsType(source, R.id.zfptIcon, "field 'zfptIcon'", ImageView.class);
    target.delAction3 = Utils.findRequiredViewAsType(source, R.id.delAction3, "field 'delAction3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadImgsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the check above and
    // throw.
    this.target = null;

    target.rlImg = null;
    target.zfptIcon = null;
    target.delAction3 = null;
  }
}

/*
 * Looks up itemAction, classIcon and className for HomeClassAdapter.ViewHolder by their ids in the
 * source view, and releases them in unbind.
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

public class HomeClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeClassAdapter.ViewHolder target;

  @UiThread
  public HomeClassAdapter$ViewHolder_ViewBinding(HomeClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes binding fail at once, naming the field in the
    // message.
    target.itemAction = Utils.findRequiredViewAsType(source, R.id.itemAction, "field 'itemAction'", LinearLayout.class);
    target.classIcon = Utils.findRequiredViewAsType(source, R.id.classIcon, "field 'classIcon'", ImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassAdapter.ViewHolder target = this.target;
    // The null check makes unbind single-use: once target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAction = null;
    target.classIcon = null;
    target.className = null;
  }
}

/*
 * Looks up the three views of HomeActivityAdapter.ViewHolder and stores them on the holder: the
 * clickable LinearLayout R.id.itemAction, the ImageView R.id.activityIcon and the TextView
 * R.id.activityName. unbind releases them.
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

public class HomeActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeActivityAdapter.ViewHolder target;

  @UiThread
  public HomeActivityAdapter$ViewHolder_ViewBinding(HomeActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemAction = Utils.findRequiredViewAsType(source, R.id.itemAction, "field 'itemAction'", LinearLayout.class);
    target.activityIcon = Utils.findRequiredViewAsType(source, R.id.activityIcon, "field 'activityIcon'", ImageView.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activityName, "field 'activityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind throws IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the item views.
    target.itemAction = null;
    target.activityIcon = null;
    target.activityName = null;
  }
}

/*
 * Binds the main screen's tab container, four tab boxes and cart badge to its fields by id, and
 * nulls them again on unbind; no click handlers are wired here.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.mIndex, "field 'mIndex'", CheckBox.class);
    target.mLookList = Utils.findRequiredViewAsType(source, R.id.mLookList, "field 'mLookList'", CheckBox.class);
    target.mCarList = Utils.findRequiredViewAsType(source, R.id.mCarList, "field 'mCarList'", CheckBox.class);
    target.mAboutMe = Utils.findRequiredViewAsType(source, R.id.mAboutMe, "field 'mAboutMe'", CheckBox.class);
    target.mCarNum = Utils.findRequiredViewAsType(source, R.id.mCarNum, "field 'mCarNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mIndex = null;
    target.mLookList = null;
    target.mCarList = null;
    target.mAboutMe = null;
    target.mCarNum = null;
  }
}

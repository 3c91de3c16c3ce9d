/*
 * Copies the three views of a class row out of the given source view into a
 * ClassAdapter.ViewHolder, and nulls them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws an IllegalStateException naming the field if the id
 * is missing or the view has another class.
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

public class ClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.ViewHolder target;

  @UiThread
  public ClassAdapter$ViewHolder_ViewBinding(ClassAdapter.ViewHolder target, View source) {
    this.target = target;

    target.classAction = Utils.findRequiredViewAsType(source, R.id.classAction, "field 'classAction'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind on the same binding throws
    // here, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classAction = null;
    target.imgIcon = null;
    target.className = null;
  }
}

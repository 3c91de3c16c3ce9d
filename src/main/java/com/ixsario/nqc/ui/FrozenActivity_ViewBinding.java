/*
 * Sets FrozenActivity's title, total and list fields from its decor view or a given root, and
 * makes the back button call onViewClicked(). That handler takes no argument because only one view
 * is bound to it. unbind nulls those fields, removes the listener and throws if it is called a
 * second time.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class FrozenActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private FrozenActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View backActionView;

  @UiThread
  public FrozenActivity_ViewBinding(FrozenActivity target) {
    // The activity's content view must be set before this runs, since the search starts at the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrozenActivity_ViewBinding(final FrozenActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view has another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrozenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.totalMoney = null;
    target.list = null;

    backActionView.setOnClickListener(null);
    backActionView = null;
  }
}

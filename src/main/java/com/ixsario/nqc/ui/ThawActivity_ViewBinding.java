/*
 * Links ThawActivity's views to its fields and sends clicks on the thaw and back buttons to
 * onViewClicked. thawAction is both a bound field and a click source, so its view is looked up
 * once and then cast. unbind clears every field, detaches both listeners and refuses a second
 * call.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class ThawActivity_ViewBinding implements Unbinder {
  private ThawActivity target;

  /**
   * Same view object as target.thawAction, kept so unbind can still reach it after that field is
   * nulled.
   */
  private View view2131296847;

  private View view2131296414;

  @UiThread
  public ThawActivity_ViewBinding(ThawActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThawActivity_ViewBinding(final ThawActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.leval = Utils.findRequiredViewAsType(source, R.id.leval, "field 'leval'", TextView.class);
    // One lookup serves both the field and the listener; castView then throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.thawAction, "field 'thawAction' and method 'onViewClicked'");
    target.thawAction = Utils.castView(view, R.id.thawAction, "field 'thawAction'", Button.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131296414 = view;
    // The debouncing listener drops a click that follows a handled one too closely, so one tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThawActivity target = this.target;
    // A second call sees the nulled target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.userIcon = null;
    target.userName = null;
    target.userPhone = null;
    target.leval = null;
    target.thawAction = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}

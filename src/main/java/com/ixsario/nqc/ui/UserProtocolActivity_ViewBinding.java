/*
 * Binds the agreement screen's title, its WebView and a back view on UserProtocolActivity. A
 * debounced click on the back view calls onViewClicked(). unbind() clears both fields and the back
 * listener once; a second call throws.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  private View view2131230788;

  @UiThread
  public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here with the field named in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    // The back view has no field on the activity, so it is stored here only for removing its
    // listener in unbind().
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProtocolActivity target = this.target;
    // Prevents unbinding twice; the stored view would already be null on a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.myWebView = null;

    // Removing the listener releases the anonymous class that captured the activity.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}

/*
 * Connects HelpActivity's annotated view fields and its back-button handler to views in the
 * activity's layout, and unbind undoes both. The constructors fill the fields, and unbind clears
 * them and the click listener, so the views are no longer referenced afterwards.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.ixsario.nqc.weight.NoScrollWebView;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means the bindings were already cleared.
   */
  private HelpActivity target;

  private View view2131230788;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NoScrollWebView.class);
    // The back button is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap triggers only one
    // onViewClicked call.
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
    HelpActivity target = this.target;
    // A second call to unbind fails loudly instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.webview = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}

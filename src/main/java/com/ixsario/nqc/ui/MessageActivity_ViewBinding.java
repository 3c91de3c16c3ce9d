/*
 * Fills MessageActivity's title, heading, time and web view fields from the decor view or a
 * supplied root. It keeps the back view so its debouncing listener can be removed later. The
 * constructor does all the binding. unbind reverses it once and throws on any second call, because
 * it uses the cleared target as its marker.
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

/**
 * Binds the MessageActivity fields; backAction calls onViewClicked().
 */
public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind.
   */
  private MessageActivity target;

  private View backActionClick;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The layout must hold a NoScrollWebView or a subclass; a plain WebView fails the typed lookup
    // and throws.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionClick = view;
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
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.webview = null;

    // Removing the listener drops its reference to the activity.
    backActionClick.setOnClickListener(null);
    backActionClick = null;
  }
}

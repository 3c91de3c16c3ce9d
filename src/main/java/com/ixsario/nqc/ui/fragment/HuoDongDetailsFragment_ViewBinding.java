/*
 * Stores the fragment's WebView, found in its inflated view, on the fragment and removes that
 * reference again on unbind.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

/**
 * Binds the field webView to the view hdDetails. unbind nulls it and throws if called twice.
 */
public class HuoDongDetailsFragment_ViewBinding implements Unbinder {
  private HuoDongDetailsFragment target;

  /**
   * source is the fragment's own view; the lookup throws if the id is missing or the view is not a
   * WebView.
   */
  @UiThread
  public HuoDongDetailsFragment_ViewBinding(HuoDongDetailsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.hdDetails, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail.
    this.target = null;

    target.webView = null;
  }
}

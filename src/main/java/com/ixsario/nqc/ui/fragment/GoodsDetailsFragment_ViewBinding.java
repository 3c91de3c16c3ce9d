/*
 * Binds the goodsDetails WebView field of a GoodsDetailsFragment from the source layout and nulls
 * it on unbind.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class GoodsDetailsFragment_ViewBinding implements Unbinder {
  private GoodsDetailsFragment target;

  @UiThread
  public GoodsDetailsFragment_ViewBinding(GoodsDetailsFragment target, View source) {
    this.target = target;

    target.goodsDetails = Utils.findRequiredViewAsType(source, R.id.goodsDetails, "field 'goodsDetails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsFragment target = this.target;
    // target is null after the first unbind, so a second call throws here instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsDetails = null;
  }
}

/*
 * Looks up the required cartFragment container under a source view, which defaults to the window's
 * decor view. unbind clears the field and throws if it is called a second time.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this ID or the view there is not a FrameLayout.
    target.cartFragment = Utils.findRequiredViewAsType(source, R.id.cartFragment, "field 'cartFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartFragment = null;
  }
}

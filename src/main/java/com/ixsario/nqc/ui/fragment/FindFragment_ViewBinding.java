/*
 * Wires a FindFragment to its layout. The constructor looks up four views in the source view,
 * stores them in the fragment's fields and routes clicks on the msgAction view to onViewClicked.
 * unbind reverses all of this: it nulls those fields and removes the listener. It can run only
 * once after the constructor.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept only so unbind can detach the click listener from the msgAction view.
   */
  private View view7f0801a4;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.msgRead = Utils.findRequiredViewAsType(source, R.id.msgRead, "field 'msgRead'", ImageView.class);
    target.searchGoodsName = Utils.findRequiredViewAsType(source, R.id.searchGoodsName, "field 'searchGoodsName'", EditText.class);
    target.classList = Utils.findRequiredViewAsType(source, R.id.classList, "field 'classList'", ListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.msgAction, "method 'onViewClicked'");
    view7f0801a4 = view;
    // The debouncing listener filters out rapid repeat taps before it calls onViewClicked.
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
    FindFragment target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRead = null;
    target.searchGoodsName = null;
    target.classList = null;
    target.mFrameLayout = null;

    view7f0801a4.setOnClickListener(null);
    view7f0801a4 = null;
  }
}

/*
 * Connects UploadReceiptActivity's title and grid to the layout, and sends both the back and save
 * buttons to onViewClicked, which tells them apart by view id. unbind reverses the binding. The
 * one-argument constructor searches the window's decor view, and each required lookup throws if
 * its id is missing or has the wrong type.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class UploadReceiptActivity_ViewBinding implements Unbinder {
  private UploadReceiptActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131230788;

  private View view2131231260;

  @UiThread
  public UploadReceiptActivity_ViewBinding(UploadReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadReceiptActivity_ViewBinding(final UploadReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveAction, "method 'onViewClicked'");
    view2131231260 = view;
    // The debouncing listener drops rapid repeat taps, so save cannot fire twice in one burst.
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
    UploadReceiptActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.gridView = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
  }
}

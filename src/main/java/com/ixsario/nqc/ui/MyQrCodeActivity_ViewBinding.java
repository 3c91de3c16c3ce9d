/*
 * Connects MyQrCodeActivity's annotated fields to views found by ID under a root view, and routes
 * clicks from five views to onViewClicked. The constructor does all the lookups and attaches the
 * listeners. It keeps the clicked views in its own fields so that unbind can later clear the
 * activity's fields and detach every listener. Since unbind sets the stored target to null, a
 * second call throws.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  /**
   * These fields hold the views that were given click listeners, so unbind can remove those
   * listeners after the activity's fields are cleared.
   */
  private View view2131231232;

  private View view2131230788;

  private View view2131230809;

  private View view2131231030;

  private View view2131230932;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // Searches from the window's decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // rightAction is both a bound field and a click source, so the single lookup is cast for the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.rightAction, "field 'rightAction' and method 'onViewClicked'");
    target.rightAction = Utils.castView(view, R.id.rightAction, "field 'rightAction'", ImageView.class);
    view2131231232 = view;
    // Each debounced listener forwards to the one onViewClicked, which branches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reQRcode = Utils.findRequiredViewAsType(source, R.id.reQRcode, "field 'reQRcode'", RelativeLayout.class);
    target.qarCodeBg = Utils.findRequiredViewAsType(source, R.id.qarCodeBg, "field 'qarCodeBg'", ImageView.class);
    target.qarCode = Utils.findRequiredViewAsType(source, R.id.qarCode, "field 'qarCode'", ImageView.class);
    target.llQRcode = Utils.findRequiredViewAsType(source, R.id.llQRcode, "field 'llQRcode'", LinearLayout.class);
    // backAction and the views after it are bound only as click sources and are not stored in any
    // activity field.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction, "method 'onViewClicked'");
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinAction, "method 'onViewClicked'");
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goHomeAction, "method 'onViewClicked'");
    view2131230932 = view;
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
    MyQrCodeActivity target = this.target;
    // The target is nulled before the cleanup, so a repeated unbind fails here instead of working
    // on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rightAction = null;
    target.reQRcode = null;
    target.qarCodeBg = null;
    target.qarCode = null;
    target.llQRcode = null;

    // Removing the listeners drops the reference each view holds to the activity.
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}

/*
 * Connects MyHuoDongActivity's annotated view fields and click handler to its layout. The
 * constructor finds each view by ID and fails if one is missing or of the wrong type. Clicks on
 * the header action, both tab buttons and the back button go to onViewClicked through debouncing
 * listeners. unbind nulls the five view fields and detaches the four listeners, and it may run
 * only once.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class MyHuoDongActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; set to null there, so a second unbind can be
   * detected.
   */
  private MyHuoDongActivity target;

  /**
   * The views that get click listeners are kept so unbind can detach them.
   */
  private View view2131231453;

  private View view2131230970;

  private View view2131230971;

  private View view2131230788;

  @UiThread
  public MyHuoDongActivity_ViewBinding(MyHuoDongActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHuoDongActivity_ViewBinding(final MyHuoDongActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // tvRightAction is both a field and a click target, so one lookup feeds castView, which throws
    // if the view is not a TextView, and the listener.
    view = Utils.findRequiredView(source, R.id.tvRightAction, "field 'tvRightAction' and method 'onViewClicked'");
    target.tvRightAction = Utils.castView(view, R.id.tvRightAction, "field 'tvRightAction'", TextView.class);
    view2131231453 = view;
    // Debouncing drops a click that follows too closely on another, so a double tap sends one
    // validation request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huoDong1, "field 'huoDong1' and method 'onViewClicked'");
    target.huoDong1 = Utils.castView(view, R.id.huoDong1, "field 'huoDong1'", Button.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huoDong2, "field 'huoDong2' and method 'onViewClicked'");
    target.huoDong2 = Utils.castView(view, R.id.huoDong2, "field 'huoDong2'", Button.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mFrameLayout is only a field; it gets no listener.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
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
    MyHuoDongActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvRightAction = null;
    target.huoDong1 = null;
    target.huoDong2 = null;
    target.mFrameLayout = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}

/*
 * Connects HuoDongActivity's title bar and view pager fields and its back-button handler to views
 * in the activity's layout. unbind releases those fields and the back button's listener.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.movetitlebar.TitleLayout;

public class HuoDongActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means unbind already ran.
   */
  private HuoDongActivity target;

  private View view2131230788;

  @UiThread
  public HuoDongActivity_ViewBinding(HuoDongActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongActivity_ViewBinding(final HuoDongActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", TitleLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The back button is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // Debouncing ignores quick repeated taps, so the back action runs once per burst.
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
    HuoDongActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mViewPager = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}

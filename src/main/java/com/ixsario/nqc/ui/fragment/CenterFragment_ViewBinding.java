/*
 * Wires the views of a CenterFragment's layout into its fields and routes clicks on five views to
 * the fragment's single onViewClicked handler. The constructor looks up each required view in the
 * source tree, casts it where a field needs it, and keeps every clickable view in a private field
 * so unbind can detach its listener later. unbind may run only once. It nulls the target
 * reference, every bound field, each listener and each stored view, and a second call throws
 * IllegalStateException.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.NoScrollGridView;

public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private CenterFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four view fields serve
   * the same purpose.
   */
  private View view2131231067;

  private View view2131230914;

  private View view2131231486;

  private View view2131231347;

  private View view2131230848;

  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    target.llTotalMoney = Utils.findRequiredViewAsType(source, R.id.llTotalMoney, "field 'llTotalMoney'", LinearLayout.class);
    // findRequiredView throws if the id is absent from the layout; the description string names
    // both the field and the handler so that error says what depends on the view.
    view = Utils.findRequiredView(source, R.id.llDongJieMoney, "field 'llDongJieMoney' and method 'onViewClicked'");
    target.llDongJieMoney = Utils.castView(view, R.id.llDongJieMoney, "field 'llDongJieMoney'", LinearLayout.class);
    view2131231067 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onViewClicked and pass the clicked view, so the
        // fragment tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userLeval = Utils.findRequiredViewAsType(source, R.id.userLeval, "field 'userLeval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'onViewClicked'");
    target.userIcon = Utils.castView(view, R.id.userIcon, "field 'userIcon'", ImageView.class);
    view2131231486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.yueMoney = Utils.findRequiredViewAsType(source, R.id.yueMoney, "field 'yueMoney'", TextView.class);
    target.dongJieMoney = Utils.findRequiredViewAsType(source, R.id.dongJieMoney, "field 'dongJieMoney'", TextView.class);
    target.centerItem = Utils.findRequiredViewAsType(source, R.id.centerItem, "field 'centerItem'", NoScrollGridView.class);
    // exitApp, tiXianAction and chongZhiAction only get a listener and are not assigned to any
    // fragment field.
    view = Utils.findRequiredView(source, R.id.exitApp, "method 'onViewClicked'");
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiXianAction, "method 'onViewClicked'");
    view2131231347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongZhiAction, "method 'onViewClicked'");
    view2131230848 = view;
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
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTotalMoney = null;
    target.llDongJieMoney = null;
    target.llTop = null;
    target.userName = null;
    target.userLeval = null;
    target.userIcon = null;
    target.totalMoney = null;
    target.yueMoney = null;
    target.dongJieMoney = null;
    target.centerItem = null;

    // Removing each anonymous listener drops its captured reference to the fragment, so the views
    // no longer keep it reachable.
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231486.setOnClickListener(null);
    view2131231486 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131231347.setOnClickListener(null);
    view2131231347 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}

/*
 * Connects LogisticsActivity's six view fields and its back button to a layout. The constructor
 * fetches each view by ID, throwing if one is missing or of the wrong class, and sets a debouncing
 * listener on the back button that calls onViewClicked(). unbind nulls the fields, removes the
 * listener, and throws if called a second time.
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
import com.example.weight.view.ListInScrollView;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View backActionClick;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // The decor view lets the lookup cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tvNumbers, "field 'tvNumbers'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The list view must be a ListInScrollView, the class the activity field declares.
    target.lisv = Utils.findRequiredViewAsType(source, R.id.lisv, "field 'lisv'", ListInScrollView.class);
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
    LogisticsActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
    target.tvNumbers = null;
    target.tvTime = null;
    target.lisv = null;

    backActionClick.setOnClickListener(null);
    backActionClick = null;
  }
}

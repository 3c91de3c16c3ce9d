/*
 * Looks up TiXianApplyActivity's title, balance, account list and amount field in its window and
 * stores them on the activity, and sends clicks on the back and confirm buttons to onViewClicked.
 * The two button views are held only so unbind can take their listeners off. unbind clears every
 * field and nulls target first, so a second call fails.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class TiXianApplyActivity_ViewBinding implements Unbinder {
  private TiXianApplyActivity target;

  /**
   * Not stored on the activity, which only receives this button's clicks.
   */
  private View backActionView;

  private View confirmActionView;

  @UiThread
  public TiXianApplyActivity_ViewBinding(TiXianApplyActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianApplyActivity_ViewBinding(final TiXianApplyActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balanceMoney, "field 'balanceMoney'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // Throws if the view is missing or not an EditText, so a layout change fails at bind time.
    target.tiXianMoney = Utils.findRequiredViewAsType(source, R.id.tiXianMoney, "field 'tiXianMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionView = view;
    // The debouncing listener ignores a click that follows a handled one too closely, so confirm
    // is not processed twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAction, "method 'onViewClicked'");
    confirmActionView = view;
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
    TiXianApplyActivity target = this.target;
    // Throws on a second unbind because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.balanceMoney = null;
    target.list = null;
    target.tiXianMoney = null;

    // Taking listeners off releases their captured reference to the activity.
    backActionView.setOnClickListener(null);
    backActionView = null;
    confirmActionView.setOnClickListener(null);
    confirmActionView = null;
  }
}

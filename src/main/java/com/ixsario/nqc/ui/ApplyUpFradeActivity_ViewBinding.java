/*
 * Connects ApplyUpFradeActivity to its layout. The constructor looks up each view by id under a
 * root view, stores five of them in the activity's fields, and gives the four clickable ones a
 * debouncing listener that forwards the click to onViewClicked. Each clickable view is also kept
 * in its own field, because unbind needs it to remove the listener after the activity's fields are
 * cleared. unbind may run only once per binding.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.NoScrollGridView;

public class ApplyUpFradeActivity_ViewBinding implements Unbinder {
  private ApplyUpFradeActivity target;

  private View view7f0800e1;

  private View view7f080107;

  private View view7f080108;

  private View view7f080102;

  @UiThread
  public ApplyUpFradeActivity_ViewBinding(ApplyUpFradeActivity target) {
    // With no root given, the activity window's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyUpFradeActivity_ViewBinding(final ApplyUpFradeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type,
    // so a layout change that drops one of these views fails at bind time.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.joinType1, "field 'joinType1' and method 'onViewClicked'");
    target.joinType1 = Utils.castView(view, R.id.joinType1, "field 'joinType1'", Button.class);
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinType2, "field 'joinType2' and method 'onViewClicked'");
    target.joinType2 = Utils.castView(view, R.id.joinType2, "field 'joinType2'", Button.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.pzImgs = Utils.findRequiredViewAsType(source, R.id.pzImgs, "field 'pzImgs'", NoScrollGridView.class);
    // backAction and joinAction are bound only for clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinAction, "method 'onViewClicked'");
    view7f080102 = view;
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
    ApplyUpFradeActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.joinType1 = null;
    target.joinType2 = null;
    target.money = null;
    target.pzImgs = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
  }
}

/*
 * Wires ComplaintActivity's annotated fields and its click handler to the layout. The constructor
 * looks up each required view, casts it into the activity's fields and gives all eight clickable
 * views a listener that forwards to onViewClicked. Each clickable view is also kept in a field
 * here so that unbind can detach its listener later. unbind clears the activity's fields and those
 * listeners, and it may run only once.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener; which view each
   * field holds is set in the constructor.
   */
  private View view2131230788;

  private View view2131231330;

  private View view2131230985;

  private View view2131230986;

  private View view2131230987;

  private View view2131230875;

  private View view2131230876;

  private View view2131230877;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Binding to an Activity uses its window's decor view as the root, so every id is searched in
    // the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails here rather than later with a null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.etContext, "field 'etContext'", EditText.class);
    // A view that has both a field and a click handler is found once, cast into the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    view2131230985 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // this one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del1, "field 'del1' and method 'onViewClicked'");
    target.del1 = Utils.castView(view, R.id.del1, "field 'del1'", ImageView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del2, "field 'del2' and method 'onViewClicked'");
    target.del2 = Utils.castView(view, R.id.del2, "field 'del2'", ImageView.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del3, "field 'del3' and method 'onViewClicked'");
    target.del3 = Utils.castView(view, R.id.del3, "field 'del3'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backAction and submitAction have no field in the activity, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitAction, "method 'onViewClicked'");
    view2131231330 = view;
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
    ComplaintActivity target = this.target;
    // A second call throws, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even while the activity
    // object is still referenced.
    target.titleName = null;
    target.length = null;
    target.etContext = null;
    target.img1 = null;
    target.del1 = null;
    target.img2 = null;
    target.del2 = null;
    target.img3 = null;
    target.del3 = null;

    // Each listener holds target, so removing it breaks the reference from the views back to the
    // activity.
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
  }
}

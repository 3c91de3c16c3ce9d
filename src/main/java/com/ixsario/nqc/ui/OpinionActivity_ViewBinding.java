/*
 * Connects OpinionActivity to its layout: text, input and image views are looked up by ID and
 * stored in the activity's fields, and eight views get click listeners that all call
 * target.onViewClicked. The views that carry listeners are also kept here so unbind can detach
 * them later. Either constructor may be used once the layout is in place, and unbind may run only
 * once, after which the activity holds no view references.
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

public class OpinionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  private OpinionActivity target;

  /**
   * Kept apart from the activity's fields because backAction and submitAction have no field, and
   * unbind needs every view that received a listener.
   */
  private View img1ClickView;
  private View del1ClickView;
  private View img2ClickView;
  private View del2ClickView;
  private View img3ClickView;
  private View del3ClickView;
  private View backActionClickView;
  private View submitActionClickView;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the description string, when the ID is missing or the
    // view is not of the given type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.etContext, "field 'etContext'", EditText.class);
    // The description names both the field and the method so a missing-view error reports both
    // uses of this ID.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1ClickView = view;
    // The debouncing listener ignores a further click that arrives before the current one has been
    // dispatched, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, which has to tell the views apart by their
        // IDs.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del1, "field 'del1' and method 'onViewClicked'");
    target.del1 = Utils.castView(view, R.id.del1, "field 'del1'", ImageView.class);
    del1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del2, "field 'del2' and method 'onViewClicked'");
    target.del2 = Utils.castView(view, R.id.del2, "field 'del2'", ImageView.class);
    del2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    img3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del3, "field 'del3' and method 'onViewClicked'");
    target.del3 = Utils.castView(view, R.id.del3, "field 'del3'", ImageView.class);
    del3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitAction, "method 'onViewClicked'");
    submitActionClickView = view;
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
    // The field is read into a local and then cleared, so a second unbind fails at the null check.
    OpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released even if the activity object lives on.
    target.titleName = null;
    target.length = null;
    target.etContext = null;
    target.img1 = null;
    target.del1 = null;
    target.img2 = null;
    target.del2 = null;
    target.img3 = null;
    target.del3 = null;

    // Each anonymous listener holds the activity, so removing the listeners ends that reference
    // from the view tree.
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
    del1ClickView.setOnClickListener(null);
    del1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    del2ClickView.setOnClickListener(null);
    del2ClickView = null;
    img3ClickView.setOnClickListener(null);
    img3ClickView = null;
    del3ClickView.setOnClickListener(null);
    del3ClickView = null;
    backActionClickView.setOnClickListener(null);
    backActionClickView = null;
    submitActionClickView.setOnClickListener(null);
    submitActionClickView = null;
  }
}

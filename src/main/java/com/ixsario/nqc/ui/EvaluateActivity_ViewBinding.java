/*
 * Finds the evaluation screen's text, image and rating views in the activity's decor view or a
 * given root and assigns them to the activity's fields. The six image views are both fields and
 * click targets, so each is looked up once and the same View serves both roles. backAction and
 * submissionAction are only click targets. Each *Click field keeps its view so unbind can later
 * remove that view's listener.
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
import com.example.weight.view.RatingBar;

/**
 * Binds the EvaluateActivity fields and routes its eight clickable views to onViewClicked(View).
 * unbind clears both and may run only once.
 */
public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private EvaluateActivity target;

  /**
   * Holds the ivImg1 view for unbind; every other *Click field does the same for its own view.
   */
  private View ivImg1Click;

  private View ivImgDel1Click;

  private View ivImg2Click;

  private View ivImgDel2Click;

  private View ivImg3Click;

  private View ivImgDel3Click;

  private View backActionClick;

  private View submissionActionClick;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Searching the decor view requires setContentView to have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view has another type, and names the
    // field in the message. A layout change that breaks a binding therefore fails here rather than
    // later.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
    // The description names both the field and the handler, so a missing view reports both uses
    // together.
    view = Utils.findRequiredView(source, R.id.ivImg1, "field 'ivImg1' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching for it again.
    target.ivImg1 = Utils.castView(view, R.id.ivImg1, "field 'ivImg1'", ImageView.class);
    ivImg1Click = view;
    // The debouncing listener ignores quick repeat taps, then forwards the clicked view so the
    // activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImgDel1, "field 'ivImgDel1' and method 'onViewClicked'");
    target.ivImgDel1 = Utils.castView(view, R.id.ivImgDel1, "field 'ivImgDel1'", ImageView.class);
    ivImgDel1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImg2, "field 'ivImg2' and method 'onViewClicked'");
    target.ivImg2 = Utils.castView(view, R.id.ivImg2, "field 'ivImg2'", ImageView.class);
    ivImg2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImgDel2, "field 'ivImgDel2' and method 'onViewClicked'");
    target.ivImgDel2 = Utils.castView(view, R.id.ivImgDel2, "field 'ivImgDel2'", ImageView.class);
    ivImgDel2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImg3, "field 'ivImg3' and method 'onViewClicked'");
    target.ivImg3 = Utils.castView(view, R.id.ivImg3, "field 'ivImg3'", ImageView.class);
    ivImg3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImgDel3, "field 'ivImgDel3' and method 'onViewClicked'");
    target.ivImgDel3 = Utils.castView(view, R.id.ivImgDel3, "field 'ivImgDel3'", ImageView.class);
    ivImgDel3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rating view must be the RatingBar imported above from com.example.weight.view, not the
    // platform widget, or the typed lookup throws.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    // backAction and submissionAction have no field on the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submissionAction, "method 'onViewClicked'");
    submissionActionClick = view;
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
    EvaluateActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.etContent = null;
    target.tvLength = null;
    target.ivImg1 = null;
    target.ivImgDel1 = null;
    target.ivImg2 = null;
    target.ivImgDel2 = null;
    target.ivImg3 = null;
    target.ivImgDel3 = null;
    target.mRatingBar = null;

    // Detaching the listeners releases the references the anonymous listeners hold to the
    // activity.
    ivImg1Click.setOnClickListener(null);
    ivImg1Click = null;
    ivImgDel1Click.setOnClickListener(null);
    ivImgDel1Click = null;
    ivImg2Click.setOnClickListener(null);
    ivImg2Click = null;
    ivImgDel2Click.setOnClickListener(null);
    ivImgDel2Click = null;
    ivImg3Click.setOnClickListener(null);
    ivImg3Click = null;
    ivImgDel3Click.setOnClickListener(null);
    ivImgDel3Click = null;
    backActionClick.setOnClickListener(null);
    backActionClick = null;
    submissionActionClick.setOnClickListener(null);
    submissionActionClick = null;
  }
}

/*
 * Connects JsonInActivity to its layout with ButterKnife: it finds each view by id in the given
 * root, casts it into the activity's bound fields, and attaches click listeners that all forward
 * to onViewClicked. The views that get listeners are also kept here, so unbind can detach the
 * listeners and clear every field it set. The binding must be undone only once.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.NoScrollGridView;

public class JsonInActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private JsonInActivity target;

  /**
   * Views that carry a click listener, held only so unbind can remove those listeners.
   */
  private View joinType1View;
  private View joinType2View;
  private View joinType3View;
  private View delAction1View;
  private View delAction2View;
  private View backActionView;
  private View sfzIconAction1View;
  private View sfzIconAction2View;
  private View joinActionView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole window.
   */
  @UiThread
  public JsonInActivity_ViewBinding(JsonInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JsonInActivity_ViewBinding(final JsonInActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.joinType1, "field 'joinType1' and method 'onViewClicked'");
    target.joinType1 = Utils.castView(view, R.id.joinType1, "field 'joinType1'", Button.class);
    joinType1View = view;
    // ButterKnife's debouncing listener lets only the first of rapid repeated taps through before
    // passing the view to onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinType2, "field 'joinType2' and method 'onViewClicked'");
    target.joinType2 = Utils.castView(view, R.id.joinType2, "field 'joinType2'", Button.class);
    joinType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinType3, "field 'joinType3' and method 'onViewClicked'");
    target.joinType3 = Utils.castView(view, R.id.joinType3, "field 'joinType3'", Button.class);
    joinType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.joinSfzImg1 = Utils.findRequiredViewAsType(source, R.id.joinSfzImg1, "field 'joinSfzImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delAction1, "field 'delAction1' and method 'onViewClicked'");
    target.delAction1 = Utils.castView(view, R.id.delAction1, "field 'delAction1'", ImageView.class);
    delAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.joinSfzImg2 = Utils.findRequiredViewAsType(source, R.id.joinSfzImg2, "field 'joinSfzImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delAction2, "field 'delAction2' and method 'onViewClicked'");
    target.delAction2 = Utils.castView(view, R.id.delAction2, "field 'delAction2'", ImageView.class);
    delAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pzImgs = Utils.findRequiredViewAsType(source, R.id.pzImgs, "field 'pzImgs'", NoScrollGridView.class);
    // The back, two image-slot and submit views are bound only for clicks; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfzIconAction1, "method 'onViewClicked'");
    sfzIconAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfzIconAction2, "method 'onViewClicked'");
    sfzIconAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinAction, "method 'onViewClicked'");
    joinActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field and listener set by the constructor, so the activity no longer holds the
   * views after it is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    JsonInActivity target = this.target;
    // A second call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.joinType1 = null;
    target.joinType2 = null;
    target.joinType3 = null;
    target.money = null;
    target.joinSfzImg1 = null;
    target.delAction1 = null;
    target.joinSfzImg2 = null;
    target.delAction2 = null;
    target.pzImgs = null;

    // Each stored view loses its listener and then its reference, so no callback can reach the
    // released activity.
    joinType1View.setOnClickListener(null);
    joinType1View = null;
    joinType2View.setOnClickListener(null);
    joinType2View = null;
    joinType3View.setOnClickListener(null);
    joinType3View = null;
    delAction1View.setOnClickListener(null);
    delAction1View = null;
    delAction2View.setOnClickListener(null);
    delAction2View = null;
    backActionView.setOnClickListener(null);
    backActionView = null;
    sfzIconAction1View.setOnClickListener(null);
    sfzIconAction1View = null;
    sfzIconAction2View.setOnClickListener(null);
    sfzIconAction2View = null;
    joinActionView.setOnClickListener(null);
    joinActionView = null;
  }
}

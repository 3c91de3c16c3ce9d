/*
 * Wires a HuoDongFragment to its inflated layout and detaches it again. The constructor looks up
 * six required views by id and writes them straight into the fragment's fields. It then attaches a
 * debounced click listener to the tvConnection view, which calls the fragment's onViewClicked.
 * unbind reverses both steps, so it can only run after the constructor has finished.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.jude.rollviewpager.RollPagerView;

/**
 * Binds the views and the tvConnection click handler of HuoDongFragment. Each instance can be
 * unbound only once.
 */
public class HuoDongFragment_ViewBinding implements Unbinder {
  private HuoDongFragment target;

  /**
   * Kept so that unbind can detach the click listener from the tvConnection view.
   */
  private View tvConnectionClick;

  @UiThread
  public HuoDongFragment_ViewBinding(final HuoDongFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source lacks the id or the view has another type, so the
    // layout must contain every id bound here.
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.mRollPagerView, "field 'mRollPagerView'", RollPagerView.class);
    target.hdName = Utils.findRequiredViewAsType(source, R.id.hdName, "field 'hdName'", TextView.class);
    target.hdNum = Utils.findRequiredViewAsType(source, R.id.hdNum, "field 'hdNum'", TextView.class);
    target.hdPersonNum = Utils.findRequiredViewAsType(source, R.id.hdPersonNum, "field 'hdPersonNum'", TextView.class);
    target.hdArea = Utils.findRequiredViewAsType(source, R.id.hdArea, "field 'hdArea'", TextView.class);
    target.hdLeval = Utils.findRequiredViewAsType(source, R.id.hdLeval, "field 'hdLeval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConnection, "method 'onViewClicked'");
    tvConnectionClick = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a burst of taps reaches onViewClicked once.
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
    HuoDongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the views makes the check above reject every later call.
    this.target = null;

    target.mRollPagerView = null;
    target.hdName = null;
    target.hdNum = null;
    target.hdPersonNum = null;
    target.hdArea = null;
    target.hdLeval = null;

    // The listener is removed from the kept view, because the fragment's own fields do not
    // reference tvConnection.
    tvConnectionClick.setOnClickListener(null);
    tvConnectionClick = null;
  }
}

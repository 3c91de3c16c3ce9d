/*
 * Binds CarFragment's views and click handlers to a view hierarchy and releases them again. The
 * constructor looks up each id in source, stores the view in the matching CarFragment field and,
 * for the six clickable ids, installs a DebouncingOnClickListener that forwards to onViewClicked.
 * The clickable views are also kept in fields here so unbind can detach their listeners. unbind
 * must be called once: it clears the target fields, removes the listeners and throws if the
 * bindings were already cleared.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  private CarFragment target;

  /**
   * Held only so unbind can remove the click listener; the other five view fields below serve the
   * same purpose.
   */
  private View backActionView;
  private View orderActionView;
  private View topAllActionView;
  private View topRightActionView;
  private View bottomAllActionView;
  private View goHomeActionView;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised if the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.backAction, "field 'backAction' and method 'onViewClicked'");
    target.backAction = Utils.castView(view, R.id.backAction, "field 'backAction'", ImageView.class);
    backActionView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap doesn't send two delete or order requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.all1 = Utils.findRequiredViewAsType(source, R.id.all1, "field 'all1'", ImageView.class);
    target.all2 = Utils.findRequiredViewAsType(source, R.id.all2, "field 'all2'", ImageView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tvManager, "field 'tvManager'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderAction, "field 'orderAction' and method 'onViewClicked'");
    target.orderAction = Utils.castView(view, R.id.orderAction, "field 'orderAction'", Button.class);
    orderActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bootomView = Utils.findRequiredViewAsType(source, R.id.bootomView, "field 'bootomView'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", RelativeLayout.class);
    target.cartGoodsList = Utils.findRequiredViewAsType(source, R.id.cartGoodsList, "field 'cartGoodsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.llNull, "field 'llNull'", LinearLayout.class);
    // This id and the three below are bound only for clicks; CarFragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.topAllAction, "method 'onViewClicked'");
    topAllActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topRightAction, "method 'onViewClicked'");
    topRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomAllAction, "method 'onViewClicked'");
    bottomAllActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goHomeAction, "method 'onViewClicked'");
    goHomeActionView = view;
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
    CarFragment target = this.target;
    // Calling unbind twice throws here; CarFragment.onDestroyView swallows that exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bindings count as released from this point on.
    this.target = null;

    // Nulling the fields lets CarFragment's callbacks detect a destroyed view, as error() does by
    // checking refresh.
    target.backAction = null;
    target.titleName = null;
    target.all1 = null;
    target.all2 = null;
    target.ivManager = null;
    target.tvManager = null;
    target.llTotal = null;
    target.totalMoney = null;
    target.orderAction = null;
    target.bootomView = null;
    target.topView = null;
    target.cartGoodsList = null;
    target.refresh = null;
    target.llNull = null;

    // Removing each listener drops the anonymous listener's reference to the fragment held by the
    // view.
    backActionView.setOnClickListener(null);
    backActionView = null;
    orderActionView.setOnClickListener(null);
    orderActionView = null;
    topAllActionView.setOnClickListener(null);
    topAllActionView = null;
    topRightActionView.setOnClickListener(null);
    topRightActionView = null;
    bottomAllActionView.setOnClickListener(null);
    bottomAllActionView = null;
    goHomeActionView.setOnClickListener(null);
    goHomeActionView = null;
  }
}

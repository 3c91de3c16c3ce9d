/*
 * Wires the activity's annotated view fields and its click handler to the views in a given
 * hierarchy, and detaches them again. The constructor finds each required view by id, casts it to
 * the field's type and assigns it to the target. Ten clickable views also get a debouncing
 * listener that passes the click to target.onViewClicked. Those ten views are kept in fields so
 * that unbind can remove their listeners. unbind nulls every bound field and listener and works
 * only once; a second call throws.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.ixsario.nqc.weight.ObservableScrollView;
import com.example.weight.view.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * Each of these fields holds one view that was given a click listener, kept only so that unbind
   * can clear that listener.
   */
  private View view2131231294;

  private View view2131231295;

  private View view2131231292;

  private View view2131231293;

  private View view2131231271;

  private View view2131230788;

  private View view2131231290;

  private View view2131231291;

  private View view2131231224;

  private View view2131230862;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // With no root given, the search covers the window's decor view, which contains the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is missing from the layout or the view is of
    // another type, rather than leaving the field null.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scroll'", ObservableScrollView.class);
    target.serarch = Utils.findRequiredViewAsType(source, R.id.serarch, "field 'serarch'", LinearLayout.class);
    target.retop = Utils.findRequiredViewAsType(source, R.id.retop, "field 'retop'", RelativeLayout.class);
    target.retop1 = Utils.findRequiredViewAsType(source, R.id.retop1, "field 'retop1'", RelativeLayout.class);
    target.etSeartch = Utils.findRequiredViewAsType(source, R.id.etSeartch, "field 'etSeartch'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.serarchKeyAction, "field 'serarchKeyAction' and method 'onViewClicked'");
    target.serarchKeyAction = Utils.castView(view, R.id.serarchKeyAction, "field 'serarchKeyAction'", TextView.class);
    view2131231294 = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the view to the
    // activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serarchKeyAction1, "field 'serarchKeyAction1' and method 'onViewClicked'");
    target.serarchKeyAction1 = Utils.castView(view, R.id.serarchKeyAction1, "field 'serarchKeyAction1'", TextView.class);
    view2131231295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serarchCuXiaoAction, "field 'serarchCuXiaoAction' and method 'onViewClicked'");
    target.serarchCuXiaoAction = Utils.castView(view, R.id.serarchCuXiaoAction, "field 'serarchCuXiaoAction'", TextView.class);
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serarchCuXiaoAction1, "field 'serarchCuXiaoAction1' and method 'onViewClicked'");
    target.serarchCuXiaoAction1 = Utils.castView(view, R.id.serarchCuXiaoAction1, "field 'serarchCuXiaoAction1'", TextView.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", NoScrollGridView.class);
    target.tvBootom = Utils.findRequiredViewAsType(source, R.id.tvBootom, "field 'tvBootom'", TextView.class);
    target.goodsClass = Utils.findRequiredViewAsType(source, R.id.goodsClass, "field 'goodsClass'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawer_content = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'drawer_content'", LinearLayout.class);
    // These views are click targets only, with no field in the activity, so they are found without
    // a cast.
    view = Utils.findRequiredView(source, R.id.searchAction, "method 'onViewClicked'");
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serarchClassAction, "method 'onViewClicked'");
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serarchClassAction1, "method 'onViewClicked'");
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetAction, "method 'onViewClicked'");
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAction, "method 'onViewClicked'");
    view2131230862 = view;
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
    GoodsListActivity target = this.target;
    // Clearing target first makes any further call hit the check above and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that touches them after
    // unbind would fail.
    target.refresh = null;
    target.scroll = null;
    target.serarch = null;
    target.retop = null;
    target.retop1 = null;
    target.etSeartch = null;
    target.serarchKeyAction = null;
    target.serarchKeyAction1 = null;
    target.serarchCuXiaoAction = null;
    target.serarchCuXiaoAction1 = null;
    target.goodsList = null;
    target.tvBootom = null;
    target.goodsClass = null;
    target.drawerLayout = null;
    target.drawer_content = null;

    // Each anonymous listener captures the final target, so removing the listeners stops the views
    // from keeping the activity reachable.
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231295.setOnClickListener(null);
    view2131231295 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
  }
}

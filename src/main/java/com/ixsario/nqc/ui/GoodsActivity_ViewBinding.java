/*
 * Connects GoodsActivity's @BindView fields to views in its layout and sends clicks on seven views
 * to onViewClicked, which tells them apart by view id. Each view that gets a click listener is
 * also kept in a field here, so unbind can detach it later. The find helpers fail at once when a
 * required view is missing or has the wrong type, so a layout change that drops an id breaks
 * binding on screen creation rather than at first use. unbind can run only once.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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
import com.example.weight.movetitlebar.TitleLayout;

public class GoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private GoodsActivity target;

    /**
     * These seven fields are the only references kept to backAction, buyAction and ivCallPhone,
     * which have no field on the activity and exist only as click sources.
     */
    private View view2131230858;
    private View view2131230760;
    private View view2131231242;
    private View view2131231047;
    private View view2131230788;
    private View view2131230827;
    private View view2131231005;

    @UiThread
    public GoodsActivity_ViewBinding(GoodsActivity target) {
        // The one-argument form searches the activity's whole window, starting from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", TitleLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
        target.goodsBottom = Utils.findRequiredViewAsType(source, R.id.goodsBottom, "field 'goodsBottom'", LinearLayout.class);
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
        // collectionAction is both an activity field and a click source, so it is found once and
        // then cast, with the type checked, to ImageView.
        view = Utils.findRequiredView(source, R.id.collectionAction, "field 'collectionAction' and method 'onViewClicked'");
        target.collectionAction = Utils.castView(view, R.id.collectionAction, "field 'collectionAction'", ImageView.class);
        view2131230858 = view;
        // Each listener only forwards the clicked view to onViewClicked, so adding a click target
        // also needs a matching case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addCarAction, "field 'addCarAction' and method 'onViewClicked'");
        target.addCarAction = Utils.castView(view, R.id.addCarAction, "field 'addCarAction'", Button.class);
        view2131230760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCartGoodsNum, "field 'rlCartGoodsNum' and method 'onViewClicked'");
        target.rlCartGoodsNum = Utils.castView(view, R.id.rlCartGoodsNum, "field 'rlCartGoodsNum'", RelativeLayout.class);
        view2131231242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCartGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvCartGoodsNum, "field 'tvCartGoodsNum'", TextView.class);
        target.llGoosState = Utils.findRequiredViewAsType(source, R.id.llGoosState, "field 'llGoosState'", LinearLayout.class);
        target.tvGoodsState = Utils.findRequiredViewAsType(source, R.id.tvGoodsState, "field 'tvGoodsState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.levalAction, "field 'levalAction' and method 'onViewClicked'");
        target.levalAction = Utils.castView(view, R.id.levalAction, "field 'levalAction'", Button.class);
        view2131231047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for clicks only; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
        view2131230788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buyAction, "method 'onViewClicked'");
        view2131230827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCallPhone, "method 'onViewClicked'");
        view2131231005 = view;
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
        GoodsActivity target = this.target;
        // A second call throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity view field, so code that runs after unbind sees null instead of a
        // detached view.
        target.mTitleLayout = null;
        target.mViewPager = null;
        target.llRight = null;
        target.goodsBottom = null;
        target.totalMoney = null;
        target.collectionAction = null;
        target.addCarAction = null;
        target.rlCartGoodsNum = null;
        target.tvCartGoodsNum = null;
        target.llGoosState = null;
        target.tvGoodsState = null;
        target.levalAction = null;

        // Removing the listeners drops each view's reference back to the activity before the
        // stored view is released.
        view2131230858.setOnClickListener(null);
        view2131230858 = null;
        view2131230760.setOnClickListener(null);
        view2131230760 = null;
        view2131231242.setOnClickListener(null);
        view2131231242 = null;
        view2131231047.setOnClickListener(null);
        view2131231047 = null;
        view2131230788.setOnClickListener(null);
        view2131230788 = null;
        view2131230827.setOnClickListener(null);
        view2131230827 = null;
        view2131231005.setOnClickListener(null);
        view2131231005 = null;
    }
}

/*
 * Connects RushBuyActivity's annotated fields and its back-button handler to the views in a
 * layout, and undoes that connection on unbind. Construction looks up each view by id and fails if
 * a view is missing or has the wrong type. Each view is written straight into the activity's
 * package-visible fields, so the layout must already be set. unbind may run only once; it clears
 * the fields and the back button's listener.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RushBuyActivity_ViewBinding implements Unbinder {
    private RushBuyActivity target;

    /**
     * Holds the back button so unbind can detach its listener.
     */
    private View view2131493030;

    @UiThread
    public RushBuyActivity_ViewBinding(RushBuyActivity target) {
        // With no explicit root given, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RushBuyActivity_ViewBinding(final RushBuyActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.reshBuy = Utils.findRequiredViewAsType(source, R.id.reshBuy, "field 'reshBuy'", TextView.class);
        target.reshBuyTime = Utils.findRequiredViewAsType(source, R.id.reshBuyTime, "field 'reshBuyTime'", CountdownView.class);
        target.reshBuyGoods = Utils.findRequiredViewAsType(source, R.id.reshBuyGoods, "field 'reshBuyGoods'", ListInScrollView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvBootom = Utils.findRequiredViewAsType(source, R.id.tvBootom, "field 'tvBootom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
        view2131493030 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the
        // activity's back handler.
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
        RushBuyActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.reshBuy = null;
        target.reshBuyTime = null;
        target.reshBuyGoods = null;
        target.refresh = null;
        target.tvBootom = null;

        view2131493030.setOnClickListener(null);
        view2131493030 = null;
    }
}

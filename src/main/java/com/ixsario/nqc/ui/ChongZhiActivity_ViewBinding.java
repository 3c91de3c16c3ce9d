/*
 * Connects ChongZhiActivity to its layout: each annotated field is assigned the view with the
 * matching id, cast to the field's type, and click listeners that forward to onViewClicked are
 * attached to the seven views named in its @OnClick list. The views carrying listeners are kept in
 * the view2131… fields so unbind can detach them later. The binding has to be created after
 * setContentView, because every lookup requires its view to be present in the given source.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class ChongZhiActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value marks a binding that has
     * already been released.
     */
    private ChongZhiActivity target;

    private View view2131231518;
    private View view2131231517;
    private View view2131231251;
    private View view2131231196;
    private View view2131231023;
    private View view2131230862;
    private View view2131230788;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set before this runs.
     */
    @UiThread
    public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChongZhiActivity_ViewBinding(final ChongZhiActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description if the id is missing or the view has
        // the wrong type, instead of leaving the field null.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xianShangAction, "field 'xianShangAction' and method 'onViewClicked'");
        target.xianShangAction = Utils.castView(view, R.id.xianShangAction, "field 'xianShangAction'", Button.class);
        view2131231517 = view;
        // The debouncing listener drops a repeat click that arrives before it resets, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xianXiaAction, "field 'xianXiaAction' and method 'onViewClicked'");
        target.xianXiaAction = Utils.castView(view, R.id.xianXiaAction, "field 'xianXiaAction'", Button.class);
        view2131231518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSkzh = Utils.findRequiredViewAsType(source, R.id.tvSkzh, "field 'tvSkzh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSkzh, "field 'ivSkzh' and method 'onViewClicked'");
        target.ivSkzh = Utils.castView(view, R.id.ivSkzh, "field 'ivSkzh'", ImageView.class);
        view2131231023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tiXianMoney = Utils.findRequiredViewAsType(source, R.id.tiXianMoney, "field 'tiXianMoney'", EditText.class);
        target.tvPt = Utils.findRequiredViewAsType(source, R.id.tvPt, "field 'tvPt'", TextView.class);
        target.ptIcon = Utils.findRequiredViewAsType(source, R.id.ptIcon, "field 'ptIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ptDel, "field 'ptDel' and method 'onViewClicked'");
        target.ptDel = Utils.castView(view, R.id.ptDel, "field 'ptDel'", ImageView.class);
        view2131231196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPt, "field 'rlPt' and method 'onViewClicked'");
        target.rlPt = Utils.castView(view, R.id.rlPt, "field 'rlPt'", RelativeLayout.class);
        view2131231251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llPt is bound as a field but gets no click listener, since it is not in the @OnClick
        // list.
        target.llPt = Utils.findRequiredViewAsType(source, R.id.llPt, "field 'llPt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.confirmAction, "field 'confirmAction' and method 'onViewClicked'");
        target.confirmAction = Utils.castView(view, R.id.confirmAction, "field 'confirmAction'", Button.class);
        view2131230862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.minMoney = Utils.findRequiredViewAsType(source, R.id.minMoney, "field 'minMoney'", TextView.class);
        // backAction has a listener but no field, so this view is kept only in view2131230788 for
        // unbind.
        view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
        view2131230788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChongZhiActivity target = this.target;
        // A second call to unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it from holding views after unbind. Every field
        // assigned in the constructor is cleared, llPt included.
        target.titleName = null;
        target.xianShangAction = null;
        target.xianXiaAction = null;
        target.tvSkzh = null;
        target.ivSkzh = null;
        target.tiXianMoney = null;
        target.tvPt = null;
        target.ptIcon = null;
        target.ptDel = null;
        target.rlPt = null;
        target.llPt = null;
        target.confirmAction = null;
        target.minMoney = null;

        // Each stored view's listener is removed, so a later click cannot reach the now-unbound
        // activity. This covers all seven views given listeners in the constructor.
        view2131231517.setOnClickListener(null);
        view2131231517 = null;
        view2131231518.setOnClickListener(null);
        view2131231518 = null;
        view2131231023.setOnClickListener(null);
        view2131231023 = null;
        view2131231196.setOnClickListener(null);
        view2131231196 = null;
        view2131231251.setOnClickListener(null);
        view2131231251 = null;
        view2131230862.setOnClickListener(null);
        view2131230862 = null;
        view2131230788.setOnClickListener(null);
        view2131230788 = null;
    }
}

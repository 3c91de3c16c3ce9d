/*
 * Connects a ChangeLoginPwdActivity to its layout. The constructor finds the title text and the
 * three password fields by id and writes them into the activity's fields. It then attaches a
 * debouncing click listener to the back view and to the save view, and both forward to the
 * activity's onViewClicked. The two clickable views are kept so unbind can detach their listeners
 * later, and unbind may run only once per binding.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private ChangeLoginPwdActivity target;

    private View view2131230788;
    private View view2131231260;

    @UiThread
    public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target) {
        // Searches from the window's decor view, so setContentView must already have run or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
        target.etQueRenPwd = Utils.findRequiredViewAsType(source, R.id.etQueRenPwd, "field 'etQueRenPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
        view2131230788 = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself after a
        // handled click, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveAction, "method 'onViewClicked'");
        view2131231260 = view;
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
        ChangeLoginPwdActivity target = this.target;
        // A repeated unbind throws rather than doing nothing, because the target was already
        // detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etQueRenPwd = null;

        // Removing the listeners drops the views' references to the activity, which each anonymous
        // listener holds through the captured target.
        view2131230788.setOnClickListener(null);
        view2131230788 = null;
        view2131231260.setOnClickListener(null);
        view2131231260 = null;
    }
}

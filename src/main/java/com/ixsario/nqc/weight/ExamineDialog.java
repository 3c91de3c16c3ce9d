/*
 * Shows a review dialog where the user picks agree or refuse, then confirms. Callers use
 * builder(), then optionally setAgree() to relabel the agree option, then show(). show() attaches
 * all handlers and displays the dialog. Tapping an option updates the shared isAgree flag and
 * swaps the two icons between the options. The positive button closes the dialog and reports
 * isAgree to the listener. The negative button only closes it, with no callback.
 */
package com.ixsario.nqc.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.BankEntity;
import com.example.weight.utils.StringUtils;

public class ExamineDialog {
    private Context context;
    private BankEntity bankEntity;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView refuse, agree, btn_neg, btn_pos;
    /**
     * drAgree marks the selected option and drRefuse the unselected one; the two are swapped
     * between the agree and refuse views on each tap.
     */
    private Drawable drAgree, drRefuse;
    private OnClickExamineListener onClickAddBankListener;
    /**
     * Starts as true, so confirming without tapping either option reports agreement.
     */
    private boolean isAgree = true;

    public ExamineDialog(Context context, OnClickExamineListener onClickAddBankListener) {
        this.context = context;
        this.onClickAddBankListener = onClickAddBankListener;
        this.bankEntity = bankEntity;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Both icons are loaded once here and reused by every tap handler.
        drAgree = context.getResources().getDrawable(R.mipmap.ds_yes);
        drRefuse = context.getResources().getDrawable(R.mipmap.ds_no);
    }

    public ExamineDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_examine, null);
        //设置布局内容
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        refuse = (TextView) view.findViewById(R.id.refuse);
        agree = (TextView) view.findViewById(R.id.agree);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        //设置大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Must be called after builder(), because agree is only assigned there. A null or empty
     * argument, per StringUtils.isEmpty, falls back to the default label "同意".
     */
    public ExamineDialog setAgree(String af) {
        agree.setText(StringUtils.isEmpty(af) ? "同意" : af);
        return this;
    }

    public void show() {
        // Handlers are wired before the dialog appears, so the first tap is already handled.
        setLayout();
        dialog.show();
    }

    public interface OnClickExamineListener {
        void onClickExamine(boolean isAgree);
    }

    private void setLayout() {
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read only when the positive button is pressed, so only the last tap
                // before confirming counts.
                isAgree = true;
                // Intrinsic bounds draw each icon at its own size, on the left of the text.
                agree.setCompoundDrawablesWithIntrinsicBounds(drAgree, null, null, null);
                refuse.setCompoundDrawablesWithIntrinsicBounds(drRefuse, null, null, null);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the agree handler: refuse gets the selected icon and agree the
                // unselected one.
                isAgree = false;
                agree.setCompoundDrawablesWithIntrinsicBounds(drRefuse, null, null, null);
                refuse.setCompoundDrawablesWithIntrinsicBounds(drAgree, null, null, null);
            }
        });
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener gets the choice.
                dialog.dismiss();
                onClickAddBankListener.onClickExamine(isAgree);
            }
        });
    }
}

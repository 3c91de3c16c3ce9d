/*
 * Builds a centred pay-method dialog in code: a title row, two choice rows and a cancel row, each
 * 48 dp high, on a white card with 10 dp round corners. builder() must run before show(), because
 * it creates the dialog that show() displays. Each builder() call makes a fresh layout and dialog.
 * The choice rows dismiss the dialog and then pass their code to the listener given at
 * construction.
 */
package com.ixsario.nqc.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.nqc.R;

/**
 * Pay-method popup, built in code. A tap on 支付宝 reports 1, on 微信 reports 2 (after dismissing);
 * 取消 only closes.
 */
public class PayAlertDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private OnClickPayListener onClickPayListener;

    public PayAlertDialog(Context context, OnClickPayListener onClickPayListener) {
        this.context = context;
        this.onClickPayListener = onClickPayListener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept only to size the dialog width in builder().
        display = windowManager.getDefaultDisplay();
    }

    public PayAlertDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        lLayout_bg = new LinearLayout(context);
        lLayout_bg.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        lLayout_bg.setBackground(bg);
        int height = (int) (48 * density);
        // The title row has code 0, so row() gives it no click listener.
        lLayout_bg.addView(row("请选择支付方式", Color.BLACK, 0), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        lLayout_bg.addView(row("支付宝", Color.parseColor("#343434"), 1), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        lLayout_bg.addView(row("微信", Color.parseColor("#343434"), 2), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // Code -1 makes this row dismiss the dialog without calling the listener.
        lLayout_bg.addView(row("取消", context.getResources().getColor(R.color.d51f28), -1), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(lLayout_bg);
        //设置大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * choosenPay 0 is the title row (no click), -1 cancels.
     */
    private TextView row(String text, int color, final int choosenPay) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // Only positive codes reach the listener; choosenPay is final so that the click listener
        // can read it.
        if (choosenPay != 0) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (choosenPay > 0) {
                        onClickPayListener.payAction(choosenPay);
                    }
                }
            });
        }
        return tv;
    }

    public interface OnClickPayListener {
        /**
         * @param choosenPay 1 = 支付宝, 2 = 微信
         */
        void payAction(int choosenPay);
    }
}

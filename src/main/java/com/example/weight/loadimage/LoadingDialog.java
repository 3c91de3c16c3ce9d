/*
 * Small centred loading dialog. createDialog builds a square, rounded, translucent panel holding a
 * spinner and sizes the window to match it. allDismiss closes it only if it is showing. The plain
 * constructor leaves an empty default dialog, so the panel exists only through createDialog.
 */
package com.example.weight.loadimage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.example.weight.utils.AppUtils;

/**
 * 加载中的小对话框（圆角半透明底 + 转圈），界面用代码生成
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog createDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        // This must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The panel is an 80dp square, and the 40dp spinner is centred in it, leaving a 20dp
        // margin on every side.
        int size = AppUtils.dip2px(context, 80);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(AppUtils.dip2px(context, 8));
        FrameLayout layout = new FrameLayout(context);
        layout.setBackground(bg);
        ProgressBar progressBar = new ProgressBar(context);
        int p = AppUtils.dip2px(context, 40);
        layout.addView(progressBar, new FrameLayout.LayoutParams(p, p, Gravity.CENTER));
        dialog.setContentView(layout, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 固定窗口大小，不受对话框主题最小宽度的影响
            window.setLayout(size, size);
            window.setGravity(Gravity.CENTER);
            // Lightly dims whatever is behind the dialog.
            window.setDimAmount(0.2f);
        }
        return dialog;
    }

    /**
     * 关闭对话框
     */
    public void allDismiss() {
        // The guard makes repeated calls harmless.
        if (isShowing()) {
            dismiss();
        }
    }
}

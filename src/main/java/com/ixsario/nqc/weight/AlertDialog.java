/*
 * Builds a white rounded card in code: an optional bold title, the message, a divider, and a row
 * with the negative button, a one-pixel separator and the positive button. The card goes into a
 * Dialog styled with AlertDialogStyle and is sized to 75% of the display width. Setters return
 * this so calls chain; each one changes views that builder() creates, so calling one before
 * builder() meets null fields.
 */
package com.ixsario.nqc.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * Confirm popup built in code. Call builder() first, then the setters, then show(). The title and
 * the negative button stay hidden unless set; each button runs its listener and then dismisses.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView txt_title, txt_msg, btn_neg, btn_pos;
    private View img_line;
    /**
     * Read once in the constructor and used by dp() for every size.
     */
    private float density;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept to size the card in builder().
        display = windowManager.getDefaultDisplay();
        density = context.getResources().getDisplayMetrics().density;
    }

    public AlertDialog builder() {
        lLayout_bg = new LinearLayout(context);
        lLayout_bg.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // dp(10) at density 2.0 is 20 + 0.5, cast to 20 pixels.
        bg.setCornerRadius(dp(10));
        lLayout_bg.setBackground(bg);

        txt_title = text(18, Color.BLACK);
        txt_title.setTypeface(Typeface.DEFAULT_BOLD);
        txt_title.setPadding(dp(15), dp(15), dp(15), 0);
        // Hidden until setTitle makes it visible, so a dialog without a title has no empty gap at
        // the top.
        txt_title.setVisibility(View.GONE);
        lLayout_bg.addView(txt_title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        txt_msg = text(16, Color.parseColor("#343434"));
        txt_msg.setPadding(dp(15), dp(15), dp(15), dp(15));
        lLayout_bg.addView(txt_msg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Height 1 is in raw pixels, so the divider stays one pixel thick at any density.
        lLayout_bg.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        btn_neg = text(16, Color.parseColor("#6a6a6a"));
        btn_neg.setVisibility(View.GONE);
        img_line = new View(context);
        img_line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        img_line.setVisibility(View.GONE);
        btn_pos = text(16, context.getResources().getColor(R.color.d51f28));
        btn_pos.setText("确定");
        // Zero width with weight 1 splits the row evenly; while btn_neg and img_line are GONE,
        // btn_pos takes the full width.
        buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, dp(45), 1));
        buttons.addView(img_line, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, dp(45), 1));
        lLayout_bg.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A default that only dismisses, so the positive button closes the dialog even if
        // setPositiveButton is never called.
        setButton(btn_pos, null);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(lLayout_bg);
        //设置大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        // null becomes empty text, but the title row still turns visible.
        txt_title.setText(title == null ? "" : title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg == null ? "" : msg);
        return this;
    }

    /**
     * color is a color value, not a resource id.
     */
    public AlertDialog setMsgColor(int color) {
        txt_msg.setTextColor(color);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // With false the back key no longer closes the dialog; the buttons still dismiss it.
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        // The new listener replaces the previous one, including the dismiss-only default from
        // builder().
        btn_pos.setText(text == null || text.length() == 0 ? "确定" : text);
        setButton(btn_pos, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        btn_neg.setText(text == null || text.length() == 0 ? "取消" : text);
        // The button and its separator show together, so the row splits into two halves.
        btn_neg.setVisibility(View.VISIBLE);
        img_line.setVisibility(View.VISIBLE);
        setButton(btn_neg, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Runs the listener before dismissing, so the listener sees the dialog still open; with a null
     * listener the click only dismisses.
     */
    private void setButton(TextView button, final View.OnClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * setTextSize with a plain number takes sp, so sizes follow the user's font scale.
     */
    private TextView text(int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 45 dp at density 2.75 is 123.75, plus 0.5 is 124.25, cast
        // to 124.
        return (int) (value * density + 0.5f);
    }
}

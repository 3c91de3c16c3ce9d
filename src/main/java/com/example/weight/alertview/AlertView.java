/*
 * Builds a selection dialog entirely in code and reports which button was tapped. The constructor
 * copies the button labels into lists. On its first call, show() builds the Dialog through
 * createDialog and reuses it on later calls. createDialog stacks an optional header, the
 * destructive buttons, the other buttons and the cancel button into rounded white groups made by
 * newGroup. Every button gets its click handler in addButton; the handler closes the dialog first
 * and then passes the button's fixed position to the listener.
 */
package com.example.weight.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择框：ActionSheet 从底部弹出，Alert 在屏幕中间，界面用代码生成。
 * 按钮序号先 destructive 后 others，从 0 开始；取消按钮为 -1。
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    /**
     * Position reported for the cancel button; it never collides with the others, which count up
     * from 0.
     */
    private static final int CANCELPOSITION = -1;

    private Context context;
    private String title;
    private String msg;
    private String cancel;
    private List<String> destructive = new ArrayList<>();
    private List<String> others = new ArrayList<>();
    private Style style;
    private OnItemClickListener onItemClickListener;
    private Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        // A null array simply leaves its list empty, so both lists are never null.
        if (destructive != null) this.destructive.addAll(Arrays.asList(destructive));
        if (others != null) this.others.addAll(Arrays.asList(others));
        this.context = context;
        // A null style falls back to the bottom sheet.
        this.style = style == null ? Style.ActionSheet : style;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        // The view tree is built only once, so a second show() reuses the same dialog, and a
        // show() while it is already visible does nothing.
        if (dialog == null) {
            dialog = createDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private Dialog createDialog() {
        boolean sheet = style == Style.ActionSheet;
        int pad = AppUtils.dip2px(context, 10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout group = newGroup();
        root.addView(group);
        // The header is added only when the title or the message is non-empty; with neither, the
        // first button is the group's first child, so addButton draws no divider above it.
        if (!StringUtils.isEmpty(title) || !StringUtils.isEmpty(msg)) {
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.VERTICAL);
            // The header gets 20dp side padding and 15dp top and bottom padding; for example, pad
            // = 30px on a 3x screen gives 60px and 45px.
            header.setPadding(pad * 2, pad * 3 / 2, pad * 2, pad * 3 / 2);
            if (!StringUtils.isEmpty(title)) header.addView(newText(title, 16, Color.BLACK, true));
            if (!StringUtils.isEmpty(msg)) header.addView(newText(msg, 14, 0xFF888888, false));
            group.addView(header);
        }
        // Positions run through both lists in order; for example, destructive {"删除"} and others
        // {"A","B"} give 0, 1 and 2.
        int position = 0;
        for (String s : destructive) addButton(group, s, 0xFFFF3B30, false, position++);
        for (String s : others) addButton(group, s, 0xFF333333, false, position++);
        // A null cancel label means no cancel button; touching outside still closes the dialog,
        // but that path never calls the listener.
        if (cancel != null) {
            LinearLayout cancelGroup = group;
            // In a sheet, cancel sits in its own group, 10dp below the main one; in an alert, it
            // joins the main group below a divider.
            if (sheet) {
                cancelGroup = newGroup();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = pad;
                root.addView(cancelGroup, lp);
            }
            addButton(cancelGroup, cancel, 0xFF333333, true, CANCELPOSITION);
        }

        Dialog d = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the platform throws.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            // The transparent window background lets only the rounded groups show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (sheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.CENTER);
                // The alert takes 4/5 of the screen width; for example, 1080px gives 864px.
                window.setLayout(AppUtils.getScreenHW(context)[0] * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return d;
    }

    /**
     * 白色圆角的按钮分组
     */
    private LinearLayout newGroup() {
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(AppUtils.dip2px(context, 10));
        group.setBackground(bg);
        // From API 21 on, children are clipped to the rounded outline, so a pressed row's
        // background stays inside the corners; earlier versions skip the clipping.
        if (Build.VERSION.SDK_INT >= 21) group.setClipToOutline(true);
        return group;
    }

    private TextView newText(String text, int sp, int color, boolean bold) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    private void addButton(LinearLayout group, String text, int color, boolean bold, final int position) {
        // Dividers go only between rows, never above the first child of a group.
        if (group.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(0xFFDDDDDD);
            // The divider is 1 raw pixel high, not 1dp.
            group.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        TextView tv = newText(text, 17, color, bold);
        StateListDrawable bg = new StateListDrawable();
        // StateListDrawable uses the first state that matches, and the empty state matches
        // everything, so the pressed state must be added before it.
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFEEEEEE));
        bg.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        tv.setBackground(bg);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback, so the listener can safely open
                // another dialog.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        // Every button row is a fixed 50dp high and fills the group's width.
        group.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dip2px(context, 50)));
    }

    /**
     * This does nothing when the dialog was never built or is already hidden.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

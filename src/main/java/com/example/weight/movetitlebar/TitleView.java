/*
 * Draws one tab: a centered text label over an underline bar at the bottom, both built once in the
 * constructor, with setChecked switching text color, fake bold and underline color between the
 * checked and unchecked styles.
 */
package com.example.weight.movetitlebar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class TitleView extends RelativeLayout {

    private int noCheckedTextColor;
    private int checkedTextColor;
    private float textSize;
    private float lineWidth;
    private float lineHeight;
    private int lineColor;
    private String text;
    private TextView tv;
    private View view;

    public TitleView(Context context, int noCheckedTextColor, int checkedTextColor, float textSize, float lineWidth, float lineHeight, int lineColor, String text) {
        super(context);
        this.noCheckedTextColor = noCheckedTextColor;
        this.checkedTextColor = checkedTextColor;
        this.textSize = textSize;
        this.lineWidth = lineWidth;
        this.lineHeight = lineHeight;
        this.lineColor = lineColor;
        this.text = text;
        initView();
    }

    private void initView() {
        LayoutParams trl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        trl.addRule(CENTER_IN_PARENT);

        tv = new TextView(getContext());
        tv.setTextColor(noCheckedTextColor);
        tv.setText(text);
        // Set on the TextView's Paint, which takes pixels, so textSize is used as a raw pixel
        // value.
        tv.getPaint().setTextSize(textSize);
        addView(tv, trl);


        view = new View(getContext());
        // Casting truncates, so a 64.7-pixel width becomes 64; the bar keeps this size for the
        // view's life, even after setTitle.
        LayoutParams vrl = new LayoutParams((int) lineWidth, (int) lineHeight);
        vrl.addRule(ALIGN_PARENT_BOTTOM);
        vrl.addRule(CENTER_HORIZONTAL);

        addView(view, vrl);


    }

    public void setChecked(boolean b) {
        if (b) {
            tv.setTextColor(checkedTextColor);
            tv.getPaint().setFakeBoldText(true);
            view.setBackgroundColor(lineColor);
        } else {
            tv.setTextColor(noCheckedTextColor);
            tv.getPaint().setFakeBoldText(false);
            // Unchecked hides the underline by making it transparent while it keeps its space in
            // the layout.
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setTitle(String text) {
        tv.setText(text);
    }

}

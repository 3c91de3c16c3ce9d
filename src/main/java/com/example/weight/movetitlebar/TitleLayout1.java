/*
 * Shows a fixed row of tab titles that splits the screen width evenly, with an underline under the
 * selected one. addTitles sizes one shared underline width from the widest title, never below the
 * constructor's starting value, then adds a TitleView per title to an inner horizontal
 * LinearLayout. Taps only report the index to the listener; setCurrentTitle moves the check mark,
 * without any scrolling.
 */
package com.example.weight.movetitlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.weight.R;
import com.example.weight.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TitleLayout1 extends LinearLayout {

    private Context context;

    private int checkedTextColor;
    private float lineHeight;
    private float lineWidthAlw;
    private int noCheckedTextColor;
    private float textSize;
    private int lineColor;
    private float lineWidth;


    //滑动view
    LinearLayout linearLayout;
    private List<TitleView> addressList = new ArrayList<>();
    private OnMoveTitleBarClickListener listener;
    private int currentTitlePosition;
    private int offset = 0;


    public void addTitles(String... titles) {

        // Runs first because every TitleView copies lineWidth when built.
        getLineWidth(titles);
        setTitles(titles);
    }


    private void setTitles(final String[] titles) {
        //设置标题，平分屏幕宽度
        for (int i = 0; i < titles.length; i++) {
            TitleView tv = new TitleView(getContext(), noCheckedTextColor, checkedTextColor, textSize, lineWidth, lineHeight, lineColor, titles[i]);
            // Each title gets an equal share of the whole display width, not this view's width:
            // 1080 pixels over 7 titles gives 154 each, the 2 leftover pixels dropped.
            LayoutParams fl = new LayoutParams(getResources().getDisplayMetrics().widthPixels / titles.length, LayoutParams.MATCH_PARENT);
            tv.setPadding(10, 0, 10, 0);
            linearLayout.addView(tv, fl);
            addressList.add(tv);
            final int j = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener must be set before a tap; it gets the index and decides whether
                    // to call setCurrentTitle.
                    listener.onMoveTitleBarClick(j);
                }
            });
            // Re-applies the current selection after each addition, checking index 0 once the
            // first title exists.
            setCurrentTitle(currentTitlePosition);
        }
    }

    private void getLineWidth(String[] titles) {
        Paint p = null;
        //获取最长文字的宽度
        for (String t : titles) {
            if (p == null) p = new Paint();
            p.setTextSize(textSize);
            float f = p.measureText(t);
            // Replaces the starting width only when a title measures wider, so the starting value
            // acts as a minimum.
            if (f > lineWidth)
                lineWidth = f;
        }
        // Then widens by lineWidthAlw on both sides.
        lineWidth += lineWidthAlw * 2f;
    }

    public void setCurrentTitle(final int position) {
        if (addressList.size() == 0) return;

        getWidth();
        // Index must be in range or get throws; skipping the uncheck for an equal index keeps a
        // repeated index checked.
        addressList.get(position).setChecked(true);
        if (position != currentTitlePosition)
            addressList.get(currentTitlePosition).setChecked(false);
        currentTitlePosition = position;

    }

    public void setListener(OnMoveTitleBarClickListener listener) {
        this.listener = listener;
    }


    public TitleLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoveTitleBarView);
        checkedTextColor = a.getColor(R.styleable.MoveTitleBarView_checkedTextColor, Color.RED);
        lineColor = a.getColor(R.styleable.MoveTitleBarView_lineColor, Color.RED);
        lineHeight = a.getDimension(R.styleable.MoveTitleBarView_lineHeight, 5f);
        lineWidthAlw = a.getDimension(R.styleable.MoveTitleBarView_lineWidthAlw, 2f);
        noCheckedTextColor = a.getColor(R.styleable.MoveTitleBarView_noCheckedTextColor, Color.BLACK);
        textSize = a.getDimension(R.styleable.MoveTitleBarView_textSize, 15f);
        // Starting underline width; getLineWidth only raises it.
        lineWidth = AppUtils.dip2px(context, 15f);
        a.recycle();

        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(linearLayout, ll);
    }


    public interface OnMoveTitleBarClickListener {
        public void onMoveTitleBarClick(int position);
    }
}

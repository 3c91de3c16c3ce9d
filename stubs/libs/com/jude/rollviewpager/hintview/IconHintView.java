// Stand-in for RollViewPager (com.jude.rollviewpager), not served by Maven Central: a row of
// icons, one per page.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/**
 * One icon per page: focusResId on the current page (also marked selected), normalResId on the
 * others. The row is size pixels high; an icon takes its drawable's own size, or size/2 when the
 * drawable has none.
 */
public class IconHintView extends LinearLayout implements HintView {
    private final int focusResId, normalResId, size;

    public IconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.size = size;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(size);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        Drawable d = getContext().getResources().getDrawable(normalResId, getContext().getTheme());
        int w = d.getIntrinsicWidth() > 0 ? LayoutParams.WRAP_CONTENT : size / 2;
        int h = d.getIntrinsicHeight() > 0 ? LayoutParams.WRAP_CONTENT : size / 2;
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(w, h);
            lp.leftMargin = lp.rightMargin = size / 6;
            addView(dot, lp);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView dot = (ImageView) getChildAt(i);
            dot.setImageResource(i == current ? focusResId : normalResId);
            dot.setSelected(i == current);
        }
    }
}

// Stand-in for RollViewPager (com.jude.rollviewpager), not served by Maven Central: a ViewPager
// that plays its pages by itself, with a page indicator at the bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Holds a ViewPager filling the view and the hint view at the bottom. With a play delay above 0
 * the next page comes every delay ms while the view is attached to a window and not touched; after
 * the last page comes the first. The hint follows the shown page and is rebuilt on every data
 * change of the adapter.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerAdapter adapter;
    private HintView hintView;
    private int delay;
    private boolean touching;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int n = pager.getCurrentItem() + 1;
                if (n >= count) pager.setCurrentItem(startPage(), false);
                else pager.setCurrentItem(n, true);
            }
            play();
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHint();
            }
        });
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = newAdapter;
        pager.setAdapter(newAdapter);
        if (newAdapter != null) newAdapter.registerDataSetObserver(observer);
        dataChanged();
    }

    public void setHintView(HintView hint) {
        if (hintView instanceof View) removeView((View) hintView);
        hintView = hint;
        if (hint instanceof View) addView((View) hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dataChanged();
    }

    /** ms between pages; 0 or less stops playing. */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        play();
    }

    public ViewPager getViewPager() {
        return pager;
    }

    /** Distinct pages: the loop adapter's real count, else the adapter's count. */
    private int realCount() {
        if (adapter instanceof LoopPagerAdapter) return ((LoopPagerAdapter) adapter).getRealItemCount();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** First page: the middle of a loop adapter's range (aligned to its first real page), else 0. */
    private int startPage() {
        int real = realCount();
        return adapter instanceof LoopPagerAdapter && real > 1 ? real * (LoopPagerAdapter.LOOPS / 2) : 0;
    }

    private void dataChanged() {
        if (adapter instanceof LoopPagerAdapter) pager.setCurrentItem(startPage(), false);
        if (hintView != null) hintView.initView(realCount(), Gravity.CENTER);
        showHint();
        play();
    }

    private void showHint() {
        int real = realCount();
        if (hintView != null && real > 0) hintView.setCurrent(pager.getCurrentItem() % real);
    }

    private void play() {
        handler.removeCallbacks(next);
        if (delay > 0 && isAttachedToWindow() && !touching && adapter != null && adapter.getCount() > 1) handler.postDelayed(next, delay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            play();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            play();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

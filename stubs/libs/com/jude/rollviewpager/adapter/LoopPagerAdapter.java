// Stand-in for RollViewPager (com.jude.rollviewpager), not served by Maven Central: a pager
// adapter whose pages repeat, so swiping or auto-play goes from the last page on to the first.
package com.jude.rollviewpager.adapter;

import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * The pager sees getRealCount() * LOOPS pages (or just the real count, when it is 0 or 1); page p
 * shows getView(container, p % getRealCount()). RollPagerView starts in the middle of that range.
 */
public abstract class LoopPagerAdapter extends StaticPagerAdapter {
    public static final int LOOPS = 1000;
    /** The pager this adapter serves (the real count and start page are read by it). */
    protected final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        rollPagerView = viewPager;
    }

    protected abstract int getRealCount();

    /** The number of distinct pages (getRealCount, readable from other packages). */
    public final int getRealItemCount() {
        return getRealCount();
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOPS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position % getRealCount());
    }
}

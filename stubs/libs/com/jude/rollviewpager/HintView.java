// Stand-in for RollViewPager (com.jude.rollviewpager), not served by Maven Central: the page
// indicator contract.
package com.jude.rollviewpager;

/** A page indicator; RollPagerView adds it at its bottom when it is a View. */
public interface HintView {
    /** Rebuilds the indicator for length pages, aligned by gravity (a Gravity constant). */
    void initView(int length, int gravity);

    /** Marks page current (0-based, below length) as the shown one. */
    void setCurrent(int current);
}

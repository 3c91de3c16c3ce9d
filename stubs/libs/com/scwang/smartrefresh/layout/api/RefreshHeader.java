// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served by Maven
// Central: the header contract, reduced to what the stand-in layout needs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while pulling down and refreshing. */
public interface RefreshHeader {
    View getView();

    /**
     * Called as the pull changes. percent is the pulled distance over the trigger distance
     * (1 or more = releasing refreshes); refreshing is true from the start of a refresh to its
     * finish.
     */
    void onPull(float percent, boolean refreshing);
}

// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served by Maven
// Central: the layout's interface, as the app's callbacks receive it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** A pull-to-refresh / load-more container. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    /** Starts a refresh as if the user had pulled down; false when disabled or busy. */
    boolean autoRefresh();

    /** Starts a load-more as if the user had pulled up; false when disabled or busy. */
    boolean autoLoadMore();
}

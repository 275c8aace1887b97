package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x's {@code com.scwang.smartrefresh.layout.api.RefreshLayout}
 * (the library is not served here). Only the members this app uses, plus the state queries and
 * programmatic triggers that drive it without a finger ({@link #autoRefresh()},
 * {@link #autoLoadMore()}, {@link #isRefreshing()}, {@link #isLoading()}, {@link #isNoMoreData()}).
 */
public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setPrimaryColors(int... primaryColors);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends a running refresh; does nothing when no refresh runs. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends a running load-more; does nothing when none runs. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends a running load-more and marks that there is no more data to load. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** With no more data, load-more is no longer started and the footer says so. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Starts a refresh now, as if pulled; false when one cannot start (busy). */
    boolean autoRefresh();

    /**
     * Starts a refresh now (this stand-in ignores {@code delayed}; the app passes 0), the header
     * sliding in over {@code duration} ms to {@code dragRate} times its height; false when one
     * cannot start.
     */
    boolean autoRefresh(int delayed, int duration, float dragRate);

    /** Starts a load-more now; false when one cannot start (busy, disabled or no more data). */
    boolean autoLoadMore();

    boolean isRefreshing();

    boolean isLoading();

    boolean isNoMoreData();
}

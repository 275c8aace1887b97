package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for SmartRefreshLayout 1.x's
 * {@code com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener} (the library is not
 * served here): one listener for both refresh and load-more.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}

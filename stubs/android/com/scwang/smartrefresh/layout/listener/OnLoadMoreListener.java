package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x's {@code com.scwang.smartrefresh.layout.listener.OnLoadMoreListener}
 * (the library is not served here). Called on the main thread when a load-more starts.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

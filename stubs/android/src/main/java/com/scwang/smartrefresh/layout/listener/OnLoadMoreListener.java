// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app: only what it calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called once when a pull-up at the bottom is released past the threshold.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

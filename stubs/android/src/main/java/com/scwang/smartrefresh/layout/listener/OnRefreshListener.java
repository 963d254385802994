// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app: only what it calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called once when a pull-down at the top is released past the threshold.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

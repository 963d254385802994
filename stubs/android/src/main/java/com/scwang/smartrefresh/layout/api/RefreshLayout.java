// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app: only what it calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The type the refresh and load-more callbacks receive. The app calls nothing through it, so it
 * declares no members; SmartRefreshLayout is the one implementation.
 */
public interface RefreshLayout {
}

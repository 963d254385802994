// Stand-in for AlphaTabsIndicator (com.yinglan.alphatabs), written for this app: only what it calls.
package com.yinglan.alphatabs;

/**
 * The tab that was just selected (by a tap or by setTabCurrenItem), counted from 0.
 */
public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}

// Stand-in for RollViewPager (com.jude.rollviewpager), written for this app: only what it calls.
package com.jude.rollviewpager;

/**
 * A tap on a page of a RollPagerView; position is the real page (0 .. getRealCount() - 1).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}

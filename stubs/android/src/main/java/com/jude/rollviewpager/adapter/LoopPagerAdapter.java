// Stand-in for RollViewPager (com.jude.rollviewpager), written for this app: only what it calls.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * A PagerAdapter that repeats getRealCount() pages LOOP_TIMES times and keeps the pager in the
 * middle, so it can be swiped and auto-played either way. getView gets the real position.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOP_TIMES = 1000;

    private final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount * LOOP_TIMES : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is built again after a change of the data.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Back to real page 0 in the middle of the loop.
        mViewPager.getViewPager().setCurrentItem(getCount() > 1 ? getRealCount() * (LOOP_TIMES / 2) : 0, false);
    }
}

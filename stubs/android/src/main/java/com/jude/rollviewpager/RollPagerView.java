// Stand-in for RollViewPager (com.jude.rollviewpager), written for this app: only what it calls.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * A FrameLayout holding a ViewPager that moves to the next page every INTERVAL_MS while playing
 * (resume() starts, pause() stops; a finger on it holds it), and reports taps on a page.
 */
public class RollPagerView extends FrameLayout {

    private static final int INTERVAL_MS = 4000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private OnItemClickListener mOnItemClickListener;
    private boolean mPlaying;
    private float mDownX;
    private float mDownY;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    mViewPager.setCurrentItem(next, true);
                } else {
                    // A LoopPagerAdapter's count is a whole number of loops, so 0 is the same real page.
                    mViewPager.setCurrentItem(0, false);
                }
            }
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            // A LoopPagerAdapter moves the pager to the middle of its loop on notify.
            adapter.notifyDataSetChanged();
        }
    }

    /** This stand-in draws no page dots, which is what the app's null asks for. */
    public void setHintView(HintView hintView) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mNextPage);
    }

    public void resume() {
        mPlaying = true;
        mHandler.removeCallbacks(mNextPage);
        mHandler.postDelayed(mNextPage, INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mNextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mHandler.removeCallbacks(mNextPage);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(ev.getX() - mDownX) < mTouchSlop && Math.abs(ev.getY() - mDownY) < mTouchSlop) {
                    performItemClick();
                }
                if (mPlaying) {
                    resume();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mPlaying) {
                    resume();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void performItemClick() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (mOnItemClickListener == null || adapter == null || adapter.getCount() == 0) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        if (adapter instanceof LoopPagerAdapter) {
            position %= ((LoopPagerAdapter) adapter).getRealCount();
        }
        mOnItemClickListener.onItemClick(position);
    }
}

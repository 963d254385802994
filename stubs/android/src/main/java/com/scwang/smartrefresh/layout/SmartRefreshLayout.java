// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app: only what it calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one scrolling child (its first child), which fills it. Pulling down while the
 * child is at its top, or up while it is at its bottom, and letting go after TRIGGER_DP calls
 * onRefresh or onLoadMore once; no second call until the matching finish call. While the finger
 * pulls, the child follows at half the distance; there is no header or footer.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Finger travel (dp, from the down point) a pull must reach when it is let go. */
    private static final int TRIGGER_DP = 60;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final int mTouchSlop;
    private final float mTriggerDistance;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;

    private float mDownX;
    private float mDownY;
    private int mDrag = DRAG_NONE;

    private final Runnable mEndRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
        }
    };

    private final Runnable mEndLoadMore = new Runnable() {
        @Override
        public void run() {
            mLoading = false;
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    /** The result would only change the header's text, and there is no header here. */
    public void finishRefresh(boolean success) {
        finishRefresh(0);
    }

    /** Ends the refresh after delayed ms; until then no new refresh starts. */
    public void finishRefresh(int delayed) {
        removeCallbacks(mEndRefresh);
        if (delayed > 0) {
            postDelayed(mEndRefresh, delayed);
        } else {
            mRefreshing = false;
        }
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    public void finishLoadMore(boolean success) {
        finishLoadMore(0);
    }

    public void finishLoadMore(int delayed) {
        removeCallbacks(mEndLoadMore);
        if (delayed > 0) {
            postDelayed(mEndLoadMore, delayed);
        } else {
            mLoading = false;
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        content.measure(getChildMeasureSpec(widthMeasureSpec, padW, LayoutParams.MATCH_PARENT),
                getChildMeasureSpec(heightMeasureSpec, padH, LayoutParams.MATCH_PARENT));
        setMeasuredDimension(resolveSize(content.getMeasuredWidth() + padW, widthMeasureSpec),
                resolveSize(content.getMeasuredHeight() + padH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    /** Which pull a move of (dx, dy) from the down point starts, if any. */
    private int startDrag(float dx, float dy) {
        View content = getContent();
        if (content == null || mRefreshing || mLoading || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return DRAG_NONE;
        }
        if (dy > 0 && mRefreshListener != null && !content.canScrollVertically(-1)) {
            return DRAG_DOWN;
        }
        if (dy < 0 && mEnableLoadMore && mLoadMoreListener != null && !content.canScrollVertically(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    /**
     * Watches every gesture before the child does (so the child's requestDisallowInterceptTouchEvent
     * cannot hide a pull); once a pull starts, the child gets ACTION_CANCEL and the rest of the
     * gesture stays here. Anything else goes to the child as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                super.dispatchTouchEvent(ev);
                // Keep the gesture even if no child took it, so a pull on an empty list still works.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = startDrag(ev.getX() - mDownX, dy);
                    if (mDrag != DRAG_NONE) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDrag == DRAG_DOWN) {
                    content.setTranslationY(Math.max(dy, 0) / 2);
                    return true;
                }
                if (mDrag == DRAG_UP) {
                    content.setTranslationY(Math.min(dy, 0) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag == DRAG_NONE) {
                    break;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mDrag == DRAG_DOWN && dy >= mTriggerDistance) {
                        mRefreshing = true;
                        mRefreshListener.onRefresh(this);
                    } else if (mDrag == DRAG_UP && -dy >= mTriggerDistance) {
                        mLoading = true;
                        mLoadMoreListener.onLoadMore(this);
                    }
                }
                mDrag = DRAG_NONE;
                content.setTranslationY(0);
                return true;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }
}

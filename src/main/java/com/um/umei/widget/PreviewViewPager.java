/*
 * A ViewPager for image preview that swallows the IllegalArgumentException the support ViewPager
 * can throw during multi-finger zoom gestures, so that touch event is dropped instead of crashing
 * the app.
 */
package com.um.umei.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片预览的ViewPager：图片缩放时多指触摸会抛IllegalArgumentException（pointerIndex out of range），这里吃掉
 */
public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports this event as not consumed by the pager.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not intercept, which leaves the event to its
            // child views.
            return false;
        }
    }
}

// Stand-in for AlphaTabsIndicator (com.yinglan.alphatabs), written for this app: only what it calls.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal row of AlphaTabView children. One tab is selected at a time, the first at the start; a tap or
 * setTabCurrenItem selects a tab and tells the listener.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private OnTabChangedListner mListener;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabCurrenItem(position);
                }
            });
            child.setSelected(i == 0);
        }
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        mListener = listener;
    }

    public void setTabCurrenItem(int tabNum) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == tabNum);
        }
        if (mListener != null) {
            mListener.onTabSelected(tabNum);
        }
    }
}

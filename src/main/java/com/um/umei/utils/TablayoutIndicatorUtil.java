/*
 * Narrows TabLayout tabs by zeroing each tab view's padding and giving it fixed left and right
 * margins converted from dp.
 */
package com.um.umei.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 设置TabLayout每个Tab的左右边距，使下划线变短
 */
public class TablayoutIndicatorUtil {

    private TablayoutIndicatorUtil() {
    }

    /**
     * 需在TabLayout布局完成后调用(tabLayout.post)
     *
     * @param leftDip  左边距(dp)
     * @param rightDip 右边距(dp)
     */
    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // TabLayout的第一个子View是存放各个Tab的LinearLayout(slidingTabIndicator)
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        // Converted once before the loop; e.g. 10 dp at density 3 gives 30 px on every tab.
        int left = DensityUtil.dip2px(tabLayout.getContext(), leftDip);
        int right = DensityUtil.dip2px(tabLayout.getContext(), rightDip);
        // Only tabs present at call time are changed; tabs added later keep their defaults.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // 去掉内边距，下划线随Tab的宽度(减去左右边距)
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            // Margins overwrite earlier values rather than adding to them, so repeating a call
            // with the same dp changes nothing.
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}

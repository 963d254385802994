/*
 * ViewPager transformer that scales each page on both axes by its distance from the centre,
 * between 0.9 and 1.
 */
package com.um.umei.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播切换效果：当前页原大小，两侧页面略微缩小
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    public ScalePageTransformer(Context context) {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale;
        // Worked values: position 0 gives 1.0, 0.5 gives 0.95 and ±1 gives 0.9, which equals the
        // out-of-range value, so there is no jump.
        if (position < -1 || position > 1) {
            scale = MIN_SCALE;
        } else {
            // position 0 为当前页，越靠近±1越小
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

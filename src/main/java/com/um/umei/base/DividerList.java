/*
 * Vertical-list divider in the shared divider colour. Its thickness is given in dp and converted
 * to pixels with DensityUtil before RecyclerViewDivider receives it.
 */
package com.um.umei.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.um.umei.R;
import com.um.umei.utils.DensityUtil;

/**
 * 竖向列表行间的间隔条，高度为dp，颜色为divider_color
 */
public class DividerList extends RecyclerViewDivider {

    public DividerList(Context context, int dp) {
        super(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, dp),
                ContextCompat.getColor(context, R.color.divider_color));
    }
}

/*
 * Callback for an item tap, giving the tapped view and its position.
 */
package com.um.umei.utils;

import android.view.View;

/**
 * 列表条目点击
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

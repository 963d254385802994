/*
 * Adds a fixed left gap before every item except the one at adapter position 0, leaving the other
 * sides of the offset rect untouched.
 */
package com.um.umei.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表条目之间的间距(第一个条目左边不留)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SpaceItemDecoration(Context context, int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets NO_POSITION (-1) and also falls to the else branch
        // with no gap; with space 16, positions 1, 2 and on each get 16.
        if (position > 0) {
            outRect.left = mSpace;
        } else {
            outRect.left = 0;
        }
    }
}

/*
 * Adds spacing around grid cells so every column ends up the same width. The per-column left and
 * right insets are computed from the item's column index and, optionally, a top inset.
 */
package com.um.umei.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表间距，includeEdge为true时四周也留间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int mSpacing;
    private boolean mIncludeEdge;

    public GridSpacingItemDecoration(Context context, int spanCount, int spacing, boolean includeEdge) {
        this.mSpanCount = spanCount;
        this.mSpacing = spacing;
        this.mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // This assumes every item spans exactly one column.
        int column = position % mSpanCount;
        // 每列分到的左右间距之和相同，各列宽度一致
        if (mIncludeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30. Each
            // totals 40, and adjacent cells share a 30 px gap.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            // Only the first row gets top spacing; every row gets bottom spacing, so rows are
            // separated by exactly one spacing.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // With spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0. Each
            // totals 20, and the outer edges stay flush.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Every row after the first gets top spacing, and nothing is added above the first row
            // or below the last.
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}

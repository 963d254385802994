/*
 * Reserves mSize pixels below every row except the last and paints that gap in the given colour.
 * getItemOffsets and onDraw both use isLastItem, so the reserved space and the painted rectangles
 * match. Only horizontal lines under rows are produced.
 */
package com.um.umei.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表分割线：画在条目下方，最后一条不画
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private int mSize;
    private Paint mPaint;

    /**
     * @param orientation 列表方向 LinearLayoutManager.VERTICAL
     * @param size        分割线宽度(px)
     * @param color       分割线颜色
     */
    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        this.mSize = size;
        // The filled, anti-aliased paint is reused for every row drawn.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLastItem(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Space is added only at the bottom; the other sides stay 0.
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line is widened by the row's margins so it spans the row including its side
            // margins.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            // The line starts just below the row's bottom margin, inside the gap reserved by
            // getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    private boolean isLastItem(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares against state.getItemCount, the count after pending changes. A removed view has
        // position -1, which counts as last only when the list has become empty.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}

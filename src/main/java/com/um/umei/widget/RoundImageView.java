/*
 * Draws an ImageView's content clipped to a rounded rectangle. The canvas is clipped to the
 * rounded shape before the image is drawn, and the corner radius is 8dp converted to pixels.
 */
package com.um.umei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（轮播图用）
 */
public class RoundImageView extends ImageView {

    private static final int RADIUS_DP = 8;

    private Path mPath = new Path();
    private RectF mRect = new RectF();
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to px using the screen density: at xhdpi (density 2.0) the radius is 8 × 2 =
        // 16 px.
        mRadius = RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //按圆角矩形裁剪后再画图片
        mRect.set(0, 0, getWidth(), getHeight());
        // The same Path is reused on every draw, so it is cleared before the current size is
        // added; otherwise old shapes would build up.
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save/restore limits the clip to the image drawing, so later drawing on this canvas is
        // not clipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

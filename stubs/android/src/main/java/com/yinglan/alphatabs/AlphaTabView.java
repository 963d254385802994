// Stand-in for AlphaTabsIndicator (com.yinglan.alphatabs), written for this app: only what it calls.
package com.yinglan.alphatabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab: an icon from android:src over a label from android:text (android:textColor and
 * android:textSize style the label). The indicator selects it with setSelected, so a src and a
 * textColor with state_selected show the chosen tab.
 */
public class AlphaTabView extends LinearLayout {

    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.src, android.R.attr.text};

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        ImageView iconIv = new ImageView(context);
        iconIv.setImageDrawable(a.getDrawable(2));
        addView(iconIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView labelTv = new TextView(context);
        labelTv.setText(a.getText(3));
        ColorStateList textColor = a.getColorStateList(1);
        if (textColor != null) {
            labelTv.setTextColor(textColor);
        }
        // 12sp unless android:textSize says otherwise.
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, defaultSize));
        addView(labelTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        a.recycle();
    }
}

/*
 * A settings row that inflates its own layout into itself, then fills the icon and title from the
 * sl_icon and sl_title XML attributes.
 */
package com.um.umei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.um.umei.R;

/**
 * 设置项：图标、标题、右箭头
 */
public class SettingLayout extends LinearLayout {

    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_setting, this, true);
        ImageView ivIcon = findViewById(R.id.iv_sl_icon);
        TextView tvTitle = findViewById(R.id.tv_sl_title);

        // Attributes are read once, in the constructor. The TypedArray must be recycled after the
        // values are taken out.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingLayout);
        int icon = ta.getResourceId(R.styleable.SettingLayout_sl_icon, 0);
        String title = ta.getString(R.styleable.SettingLayout_sl_title);
        ta.recycle();

        // An icon id of 0 means the attribute was not set, so the icon view keeps the visibility
        // the inflated layout gives it.
        if (icon != 0) {
            ivIcon.setImageResource(icon);
            ivIcon.setVisibility(VISIBLE);
        }
        // A missing title attribute gives null, which shows as empty text.
        tvTitle.setText(title);
    }
}

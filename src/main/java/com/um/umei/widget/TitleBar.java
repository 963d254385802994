/*
 * A title bar that inflates its layout and configures it from XML attributes: the title text,
 * whether the back arrow is shown, and an optional icon and text on the right. Tapping the back
 * arrow finishes the hosting Activity, so the view's context must be an Activity. After
 * construction, a page can still toggle the right-side container and attach a click handler to it
 * through two public methods.
 */
package com.um.umei.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.um.umei.R;

/**
 * 标题栏：返回箭头（关闭所在的Activity）、标题、右侧图标或文字（默认隐藏）
 */
public class TitleBar extends RelativeLayout {

    /**
     * Kept as a field, unlike the other child views, because the public methods below act on it
     * after construction.
     */
    private LinearLayout llRight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        ImageView ivBack = findViewById(R.id.iv_title_back);
        TextView tvTitle = findViewById(R.id.tv_title_name);
        llRight = findViewById(R.id.ll_title_right);
        ImageView ivRight = findViewById(R.id.iv_title_right);
        TextView tvRight = findViewById(R.id.tv_title_right);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = ta.getString(R.styleable.TitleBar_tb_title);
        // The back arrow is shown by default when tb_showBack is not set.
        boolean showBack = ta.getBoolean(R.styleable.TitleBar_tb_showBack, true);
        String rightText = ta.getString(R.styleable.TitleBar_tb_rightText);
        int rightIcon = ta.getResourceId(R.styleable.TitleBar_tb_rightIcon, 0);
        ta.recycle();

        tvTitle.setText(title);
        if (showBack) {
            // getContext() is cast to Activity on tap, so the bar must be created with an Activity
            // as its context or the cast throws ClassCastException.
            ivBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        } else {
            ivBack.setVisibility(GONE);
        }
        //右侧：有图标显示图标，有文字显示文字
        if (rightIcon != 0) {
            ivRight.setImageResource(rightIcon);
            ivRight.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
            tvRight.setVisibility(VISIBLE);
        }
    }

    public void setRightLayoutVisibility(int visibility) {
        llRight.setVisibility(visibility);
    }

    /**
     * The listener is set on the right container itself, not on the icon or text view inside it.
     */
    public void setRightLayoutClickListener(View.OnClickListener listener) {
        llRight.setOnClickListener(listener);
    }
}

/*
 * Two-button confirmation dialog. The constructor inflates the layout, registers this class as
 * click listener on both buttons and sizes the window. setTitle and the two setters fill in the
 * texts and store the callbacks. onClick runs the matching callback, if one was set, and then
 * dismisses, so the callback runs while the dialog is still showing.
 */
package com.um.umei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.um.umei.R;
import com.um.umei.utils.DensityUtil;

/**
 * 温馨提示对话框：标题 + 取消/确定两个按钮，点击按钮先回调监听(如有)再关闭对话框
 */
public class WarmTipDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView cancelTv;
    private TextView confirmTv;

    private OnCancelClickListener onCancelClickListener;
    private OnConfirmClickListener onConfirmClickListener;

    public WarmTipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_warm_tip);
        titleTv = findViewById(R.id.tv_dialog_title);
        cancelTv = findViewById(R.id.tv_dialog_cancel);
        confirmTv = findViewById(R.id.tv_dialog_confirm);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        // setContentView之后再设置宽度，否则会被浮动窗口的默认值覆盖
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen width in pixels, e.g. 1080 px gives 864 px; height
            // follows the content.
            window.setLayout((int) (DensityUtil.getWindowWidth(context) * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Sets the button text and the callback in one call. A null listener leaves the button only
     * closing the dialog.
     */
    public void setOnCancelClickListener(String text, OnCancelClickListener listener) {
        cancelTv.setText(text);
        this.onCancelClickListener = listener;
    }

    public void setOnConfirmClickListener(String text, OnConfirmClickListener listener) {
        confirmTv.setText(text);
        this.onConfirmClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_cancel) {
            if (onCancelClickListener != null) {
                onCancelClickListener.cancelClick();
            }
        } else if (v.getId() == R.id.tv_dialog_confirm) {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.confirmClick();
            }
        }
        // Runs after either button's callback, so every button click ends in dismissal, whatever
        // the callback did.
        dismiss();
    }

    public interface OnConfirmClickListener {
        void confirmClick();
    }

    public interface OnCancelClickListener {
        void cancelClick();
    }
}

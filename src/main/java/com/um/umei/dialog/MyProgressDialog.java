package com.um.umei.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * 加载中的小进度框，只显示转圈
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setProgressStyle(STYLE_SPINNER);
    }
}

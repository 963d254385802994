/*
 * Wraps WaitDialog so a dialog is built and given its message in one constructor call.
 */
package com.um.umei.dialog;

import android.content.Context;

/**
 * 加载中的小进度框，message为空时只显示转圈
 */
public class MyProgressDialog extends WaitDialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        this.setMessage(message);
    }
}

/*
 * A spinner ProgressDialog with no title bar that touches outside it cannot close, showing the
 * wait_dialog_title string as its message.
 */
package com.um.umei.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.um.umei.R;

public class WaitDialog extends ProgressDialog {
    public WaitDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setProgressStyle(STYLE_SPINNER);
        this.setMessage(context.getText(R.string.wait_dialog_title));
    }

}

// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), written for this app: only what it calls.
package com.yanzhenjie.nohttp;

import android.util.Log;

/**
 * 日志.
 */
public class Logger {

    private static final String TAG = "NoHttp";

    private Logger() {
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

// Stand-in for the Umeng sign-in and share service (com.umeng.socialize), which is not rebuilt: only what the app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the platforms' sign-in: getPlatformInfo answers with a stand-in account for that
 * platform on this device (the same every time: uid is the platform name plus the device's
 * ANDROID_ID).
 */
public class UMShareAPI {

    /** The action code onComplete reports. */
    private static final int ACTION_GET_INFO = 0;

    private final Context mContext;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The stand-in keeps no state, so each call may give a new one. */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            // No ANDROID_ID (as under Robolectric): one fixed stand-in device.
            deviceId = "0000000000000000";
        }
        final Map<String, String> data = new HashMap<>();
        data.put("uid", platform.name().toLowerCase(Locale.US) + "_" + deviceId);
        String suffix = deviceId.length() > 4 ? deviceId.substring(deviceId.length() - 4) : deviceId;
        // A readable name, e.g. "QQ用户1a2b" (the last four characters of the device id).
        data.put("name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + suffix);
        data.put("gender", "男");
        data.put("iconurl", "");

        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }

    /** The stand-in opens no platform screen, so no result comes back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

// Stand-in for the Umeng sign-in and share service (com.umeng.socialize), which is not rebuilt: only what the app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stands in for the share panel: open() logs the link, title and description, then reports
 * onStart and onResult for the first platform of the display list on the main thread.
 */
public class ShareAction {

    private static final String TAG = "ShareAction";

    private UMWeb mWeb;
    private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        if (mWeb != null) {
            Log.i(TAG, "share link=" + mWeb.getUrl() + " title=" + mWeb.getTitle() + " description=" + mWeb.getDescription());
        }
        if (mListener == null || mPlatforms.length == 0) {
            return;
        }
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatforms[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }
}

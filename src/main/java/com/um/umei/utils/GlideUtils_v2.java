/*
 * Single shared instance that loads a URL into an ImageView with Glide, tied to the given Activity
 * and using the caller's RequestOptions.
 */
package com.um.umei.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide图片加载
 */
public class GlideUtils_v2 {
    private static final GlideUtils_v2 instance = new GlideUtils_v2();

    private GlideUtils_v2() {
    }

    public static GlideUtils_v2 getInstance() {
        return instance;
    }

    /**
     * 加载网络图片，Activity已销毁时不加载(Glide会抛异常)
     */
    public void glideLoad(Activity activity, String url, ImageView imageView, RequestOptions options) {
        // Returns silently when the activity is destroyed, so the view keeps whatever it showed
        // before.
        if (activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(url).apply(options).into(imageView);
    }
}

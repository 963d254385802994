// Stand-in for the Umeng sign-in and share service (com.umeng.socialize), which is not rebuilt: only what the app calls.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share thumbnail. The stand-in share panel shows no picture, so the image is not kept.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}

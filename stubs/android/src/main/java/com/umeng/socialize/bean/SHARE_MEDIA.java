// Stand-in for the Umeng sign-in and share service (com.umeng.socialize), which is not rebuilt: only what the app calls.
package com.umeng.socialize.bean;

/**
 * The platforms the app signs in with and shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}

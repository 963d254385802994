/*
 * Wraps one private preferences file holding string values. getToken builds the request signature
 * from the stored token and a millisecond string.
 */
package com.um.umei.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存用户信息(字符串)
 */
public class SharedPreferencesUtil {
    private static final String SP_NAME = "umei";

    private SharedPreferences mSharedPreferences;

    private SharedPreferencesUtil(Context context) {
        // Uses the application context, so the wrapper keeps no reference to an Activity.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 系统已缓存SharedPreferences，每次包装一下即可
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    /**
     * 没有保存过的key返回""
     */
    public String getSP(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void putSP(String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after sees the
        // new value; a null value removes the key.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * 清空(退出登录)
     */
    public void removeAll() {
        mSharedPreferences.edit().clear().apply();
    }

    /**
     * 请求签名：未登录为 md5(ms+ms)，已登录为 md5(token+ms)
     */
    public String getToken(String millisecond) {
        String token = getSP("token");
        // getSP never returns null, so this test is enough; after removeAll this branch is taken,
        // e.g. ms "123" hashes "123123".
        if (token.equals("")) {
            return Md5.md5(millisecond + millisecond);
        }
        return Md5.md5(token + millisecond);
    }
}

/*
 * Holds the user profile as text fields, and saveToSp copies eight of the ten fields into
 * SharedPreferences under fixed keys; token and tag are not saved there. Code reading these values
 * back depends on the exact key strings used below.
 */
package com.um.umei.bean;

import android.content.Context;
import com.um.umei.utils.SharedPreferencesUtil;

/**
 * 登录和我的账户返回的用户信息。
 */
public class UserInfoBean {
    private String token;
    private String tag;  //"0" 表示还没选标签
    private String name;
    private String photo;  //头像
    private String phone;
    private String vip;  //"1" 表示VIP
    private String outOfDate;  //VIP到期日期
    private String acountMoney;  //金币余额
    private String follow;  //关注数
    private String collection;  //收藏数

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(String outOfDate) {
        this.outOfDate = outOfDate;
    }

    public String getAcountMoney() {
        return acountMoney;
    }

    public void setAcountMoney(String acountMoney) {
        this.acountMoney = acountMoney;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    /**
     * 把用户信息存到 SharedPreferences（token 由调用处自己存）
     */
    public static void saveToSp(Context context, UserInfoBean bean) {
        // A fresh wrapper over the same preferences file. Writes use apply, so each value is
        // readable at once while the disk write finishes in the background.
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
        // A null field passed to putString removes that key, so a later getSP on it returns the
        // empty default.
        sp.putSP("name", bean.getName());
        // Stored under "headerImg", not "photo"; readers must use this key.
        sp.putSP("headerImg", bean.getPhoto());
        sp.putSP("phone", bean.getPhone());
        sp.putSP("vip", bean.getVip());
        sp.putSP("outOfDate", bean.getOutOfDate());
        // The key is spelled "accountMoney" while the field is acountMoney; reading "acountMoney"
        // would only return the empty default.
        sp.putSP("accountMoney", bean.getAcountMoney());
        sp.putSP("follow", bean.getFollow());
        sp.putSP("collection", bean.getCollection());
    }
}

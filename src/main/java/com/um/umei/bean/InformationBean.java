/*
 * Settings reply bean. goldKey and goldValue form a pair kept as text, so a rate needs both
 * parsed, e.g. "10" and "100" give 10 coins per unit. The package options come as a list of nested
 * entries.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 系统设置（common/sller_setting）：直充金额和金币、套餐、金币说明页。
 */
public class InformationBean {
    private String goldKey;  //直充金额（元）
    private String goldValue;  //直充得到的金币
    private String goldStructionUrl;  //金币说明页
    private List<TaocanListBean> taocanList;  //套餐

    public String getGoldKey() {
        return goldKey;
    }

    public void setGoldKey(String goldKey) {
        this.goldKey = goldKey;
    }

    public String getGoldValue() {
        return goldValue;
    }

    public void setGoldValue(String goldValue) {
        this.goldValue = goldValue;
    }

    public String getGoldStructionUrl() {
        return goldStructionUrl;
    }

    public void setGoldStructionUrl(String goldStructionUrl) {
        this.goldStructionUrl = goldStructionUrl;
    }

    public List<TaocanListBean> getTaocanList() {
        return taocanList;
    }

    public void setTaocanList(List<TaocanListBean> taocanList) {
        this.taocanList = taocanList;
    }

    /**
     * One package option. type is an int code and not a list index, so code choosing a label for
     * it must go by the values 0, 1 and 2, not by the position in taocanList; money stays text.
     */
    public static class TaocanListBean {
        private int type;  //0 一个月，1 一年，2 永久
        private String money;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}

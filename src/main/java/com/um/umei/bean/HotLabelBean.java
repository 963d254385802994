/*
 * Holds a single text field, title, for one hot search entry.
 */
package com.um.umei.bean;

/**
 * 热门搜索词（common/hotSearh 的 result 数组元素）。
 */
public class HotLabelBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Same page shape as the picture list but with VideoBean entries: rows is the page count as an
 * int, and resultList holds this page's entries.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 视频列表的一页（我的订单、收藏、作者作品、搜索）。
 */
public class VideoListBean {
    private int rows;  //总页数
    private List<VideoBean> resultList;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<VideoBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<VideoBean> resultList) {
        this.resultList = resultList;
    }
}

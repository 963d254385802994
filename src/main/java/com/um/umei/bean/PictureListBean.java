/*
 * Page bean reused by several picture lists: rows is the page count as an int, and resultList
 * holds this page's PictureBean entries.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 图集列表的一页（我的订单、收藏、作者作品、搜索）。
 */
public class PictureListBean {
    private int rows;  //总页数
    private List<PictureBean> resultList;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<PictureBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<PictureBean> resultList) {
        this.resultList = resultList;
    }
}

/*
 * Gold coin history page: rows is the page count as an int, and resultList holds this page's
 * entries, each with a title, a date and an amount.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 金币明细的一页。
 */
public class GoldCoinRecordBean {
    private int rows;  //总页数
    private List<ResultListBean> resultList;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One history entry. All three fields are text exactly as received; this class neither parses
     * nor formats the date or the amount.
     */
    public static class ResultListBean {
        private String title;
        private String createDate;
        private String price;  //金币数

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}

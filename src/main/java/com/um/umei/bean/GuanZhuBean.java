/*
 * Page bean with the same shape as the other int-rows pages. rows gives the number of pages and
 * resultList the entries of the current page.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 关注的作者（或搜索到的作者）的一页。
 */
public class GuanZhuBean {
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
     * One author entry. All four fields are text; they start as null and stay so unless the parsed
     * reply sets them, since no defaults are given.
     */
    public static class ResultListBean {
        private String id;  //作者id
        private String name;
        private String signName;  //签名
        private String photo;  //头像

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}

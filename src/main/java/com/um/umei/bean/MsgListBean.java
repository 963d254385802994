/*
 * Message list page: rows counts pages and resultList holds this page's messages. The nested type
 * is public and static, so it can also be parsed on its own without the page wrapper.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 消息列表的一页；消息详情直接解析成 ResultListBean。
 */
public class MsgListBean {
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
     * One message. All four fields are text kept as received; createDate is not turned into a date
     * here, so comparing two of them compares strings.
     */
    public static class ResultListBean {
        private String id;
        private String title;
        private String content;
        private String createDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}

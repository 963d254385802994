/*
 * One page of comments as parsed from the reply. Unlike the other page beans, its page count is
 * text, so comparing a page number against it needs parsing first.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 评论列表的一页。这里 rows（总页数）是字符串，调用处用 Integer.parseInt。
 */
public class CommentListBean {
    private String rows;  //总页数
    private List<CommentBean> commentList;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }
}

/*
 * Holds one comment as text fields only. It has no logic, so any field the parsed reply leaves out
 * stays null.
 */
package com.um.umei.bean;

/**
 * 一条评论。dzCount 是整数文本，isDz 为 "1" 表示已点赞。
 */
public class CommentBean {
    private String id;
    private String name;  //评论人
    private String photo;  //评论人头像
    private String comment;  //评论内容
    private String createDate;  //评论时间
    /**
     * Kept as text, so changing it after a like takes Integer.parseInt, plus or minus one, and
     * storing the text back, e.g. "12" becomes "13".
     */
    private String dzCount;  //点赞数量
    /**
     * Because this is text, a test written as "1".equals(getIsDz()) also reads a missing (null)
     * value as not liked.
     */
    private String isDz;  //是否点赞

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDzCount() {
        return dzCount;
    }

    public void setDzCount(String dzCount) {
        this.dzCount = dzCount;
    }

    public String getIsDz() {
        return isDz;
    }

    public void setIsDz(String isDz) {
        this.isDz = isDz;
    }
}

/*
 * One picture set entry as received. Every count is text, so any arithmetic on them needs parsing
 * first, and a missing count is null rather than zero.
 */
package com.um.umei.bean;

/**
 * 图集列表里的一项。url 是逗号分隔的图片路径，前面加 commonUrl；数量都是文本。
 */
public class PictureBean {
    private String dzCount;  //点赞数量
    private String plCount;  //评论数量
    private String id;
    private String title;
    /**
     * Comma-separated paths; splitting "a.jpg,b.jpg" on "," gives two paths, each to be prefixed
     * separately.
     */
    private String url;
    /**
     * Prefix joined to each path from url, e.g. "base/" + "a.jpg" gives "base/a.jpg"; it is not
     * added once to the whole url string.
     */
    private String commonUrl;
    private String scCount;  //收藏数量
    private String llCount;  //浏览数量

    public String getDzCount() {
        return dzCount;
    }

    public void setDzCount(String dzCount) {
        this.dzCount = dzCount;
    }

    public String getPlCount() {
        return plCount;
    }

    public void setPlCount(String plCount) {
        this.plCount = plCount;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCommonUrl() {
        return commonUrl;
    }

    public void setCommonUrl(String commonUrl) {
        this.commonUrl = commonUrl;
    }

    public String getScCount() {
        return scCount;
    }

    public void setScCount(String scCount) {
        this.scCount = scCount;
    }

    public String getLlCount() {
        return llCount;
    }

    public void setLlCount(String llCount) {
        this.llCount = llCount;
    }
}

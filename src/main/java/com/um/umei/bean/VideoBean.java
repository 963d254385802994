/*
 * Holds one video entry as String fields with plain getters and setters, counts included, so
 * callers parse numbers themselves. There is no price, author, flag or comment data here. Nothing
 * is validated, and each getter returns null until its setter has run.
 */
package com.um.umei.bean;

public class VideoBean {
    //视频专有
    private String dzCount;  //点赞数量
    /**
     * Kept as text like every other count in this class.
     */
    private String plCount;  //评论数量
    private String id;
    private String title;
    private String url;
    /**
     * url, commonUrl, purl, adurl and commonPUrl are five independent fields. Setting one never
     * changes another.
     */
    private String commonUrl;
    private String purl;
    private String adurl;
    private String scCount;
    private String llCount;
    private String createDate;//上传日期
    /**
     * Has its own accessor pair at the end of the class, apart from purl and commonUrl.
     */
    private String commonPUrl;

    public String getPlCount() {
        return plCount;
    }

    public void setPlCount(String plCount) {
        this.plCount = plCount;
    }

    public String getDzCount() {
        return dzCount;
    }

    public void setDzCount(String dzCount) {
        this.dzCount = dzCount;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCommonUrl() {
        return commonUrl;
    }

    public void setCommonUrl(String commonUrl) {
        this.commonUrl = commonUrl;
    }

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommonPUrl() {
        return commonPUrl;
    }

    public void setCommonPUrl(String commonPUrl) {
        this.commonPUrl = commonPUrl;
    }


}

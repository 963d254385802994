/*
 * Video home reply: categories, carousel slides, one page of VideoBean items and the page count.
 * Its TypeListBean matches the picture home's category type field for field, but the two are
 * separate classes and cannot be swapped.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 视频首页：分类、轮播、视频列表和总页数。
 */
public class VideoAtlasListBean {
    private int rows;  //总页数
    private List<TypeListBean> typeList;  //分类
    private List<BroadcastListBean> broadcastList;  //轮播
    private List<VideoBean> videoList;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public List<BroadcastListBean> getBroadcastList() {
        return broadcastList;
    }

    public void setBroadcastList(List<BroadcastListBean> broadcastList) {
        this.broadcastList = broadcastList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Video category entry; its url is already a full image address.
     */
    public static class TypeListBean {
        private String id;
        private String name;
        private String url;  //分类图片，完整地址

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One carousel slide. videoId ties the slide to a video, and it carries its own commonUrl
     * alongside purl, the same way PictureBean pairs commonUrl with url.
     */
    public static class BroadcastListBean {
        private String videoId;
        private String commonUrl;
        private String purl;  //轮播图

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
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
    }
}

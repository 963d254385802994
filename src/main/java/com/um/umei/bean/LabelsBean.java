/*
 * Picture and video tag lists in one reply. The two nested types have the same fields but stay
 * separate classes, so each list parses into its own type. Each tag carries isMine from the server
 * and a local selected flag; setting selected does not touch isMine, so the two can differ while
 * the user edits a choice.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 图集和视频的标签（全部标签或我的标签）。
 */
public class LabelsBean {
    private List<PictureTypeListBean> pictureTypeList;
    private List<VideoTypeListBean> videoTypeList;

    public List<PictureTypeListBean> getPictureTypeList() {
        return pictureTypeList;
    }

    public void setPictureTypeList(List<PictureTypeListBean> pictureTypeList) {
        this.pictureTypeList = pictureTypeList;
    }

    public List<VideoTypeListBean> getVideoTypeList() {
        return videoTypeList;
    }

    public void setVideoTypeList(List<VideoTypeListBean> videoTypeList) {
        this.videoTypeList = videoTypeList;
    }

    /**
     * Picture tag. selected is a plain boolean that starts false unless set, so a screen that
     * pre-marks the user's tags has to copy isMine == 1 into it itself.
     */
    public static class PictureTypeListBean {
        private String id;
        private String name;
        private int isMine;  //1 表示我的标签
        private boolean selected;  //界面选中状态，不来自服务器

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

        public int getIsMine() {
            return isMine;
        }

        public void setIsMine(int isMine) {
            this.isMine = isMine;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Video tag with the same fields as the picture tag; a field added to one type must be added
     * to the other for both lists to parse alike.
     */
    public static class VideoTypeListBean {
        private String id;
        private String name;
        private int isMine;  //1 表示我的标签
        private boolean selected;  //界面选中状态，不来自服务器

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

        public int getIsMine() {
            return isMine;
        }

        public void setIsMine(int isMine) {
            this.isMine = isMine;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

/*
 * Picture home reply: categories, one page of PictureBean items and the page count. A category url
 * is already a full address, while a PictureBean url still needs its commonUrl prefix.
 */
package com.um.umei.bean;

import java.util.List;

/**
 * 图集首页：分类、图集列表和总页数。
 */
public class PictureAtlasListBean {
    private int rows;  //总页数
    private List<TypeListBean> typeList;  //分类
    private List<PictureBean> pictureList;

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

    public List<PictureBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureBean> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * One category entry. It holds only text id, name and image address, and no list of its own
     * pictures.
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
}

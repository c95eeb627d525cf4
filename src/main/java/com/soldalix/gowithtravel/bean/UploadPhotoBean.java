/*
 * Mutable state of one photo-grid cell: whether it is the add button, the image URL it shows, and
 * its position. All three fields have setters, so a cell can be changed or given a new index after
 * it is created.
 */
package com.soldalix.gowithtravel.bean;

/**
 * 发起结伴界面的图片格子：index 0 为添加按钮
 */
public class UploadPhotoBean {

    private boolean addIcon;
    private String imgUrl;
    private int index;

    public boolean isAddIcon() {
        return addIcon;
    }

    public void setAddIcon(boolean addIcon) {
        this.addIcon = addIcon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

/*
 * Immutable pair of an icon resource id and a label for one menu row; both values are set only
 * through the constructor.
 */
package com.soldalix.gowithtravel.bean;

/**
 * “我的”界面菜单的一行：图标资源id + 文字
 */
public class OtherViewItemBean {

    private int imgResId;
    private String content;

    public OtherViewItemBean(int imgResId, String content) {
        this.imgResId = imgResId;
        this.content = content;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getContent() {
        return content;
    }
}

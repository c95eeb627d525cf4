/*
 * Holds one hot search label's text and a flag that chooses a coloured background; both are set
 * after the object is constructed.
 */
package com.soldalix.gowithtravel.bean;

/**
 * 搜索界面热门标签
 */
public class PetLabelRvBean {

    private String content;
    private boolean coloursBg;      //是否彩色背景

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setColoursBg(boolean coloursBg) {
        this.coloursBg = coloursBg;
    }
}

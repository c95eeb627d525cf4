/*
 * Holds one reply as its author info and text. It is Serializable because CommentsBean keeps lists
 * of it inside the serializable trip detail.
 */
package com.soldalix.gowithtravel.bean;

import java.io.Serializable;

/**
 * 评论的一条回复
 */
public class ReplysBean implements Serializable {

    private UserInvitationInfoBean.DataBean.InfoBean.UserInfoBean user_info;
    private String content;

    public UserInvitationInfoBean.DataBean.InfoBean.UserInfoBean getUser_info() {
        return user_info;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Read-only nickname and avatar for the current user's profile, parsed from two endpoints that
 * share this shape; unlike the login data it carries no token.
 */
package com.soldalix.gowithtravel.bean;

/**
 * my 和 my/edit 接口返回的个人信息
 */
public class SelfInfoBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

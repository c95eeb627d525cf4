/*
 * Models the login response. CommonUtils turns its DataBean into JSON and stores it, so its field
 * names become the stored keys and the token is read back from that copy. Nickname and avatar have
 * setters, so the saved copy can be changed and saved again.
 */
package com.soldalix.gowithtravel.bean;

/**
 * login 接口返回数据，data 保存在本地作为登录信息
 */
public class LoginCallbackData extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String nickname;
        private String avatar;

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}

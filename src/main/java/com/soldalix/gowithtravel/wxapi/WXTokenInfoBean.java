/*
 * Plain holder sent as an EventMessage's content. WXEntryActivity's postTokenEvent fills openId,
 * accessToken, refreshToken and scope from the token reply and leaves nickname and headimgurl
 * null; those two are filled only through their setters.
 */
package com.soldalix.gowithtravel.wxapi;

/**
 * 微信授权得到的token（事件107）和用户信息（事件109）
 */
public class WXTokenInfoBean {

    private String openId;
    private String accessToken;
    private String refreshToken;
    private String scope;
    private String nickname;
    private String headimgurl;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}

package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK (com.tencent.connect.auth.QQToken), written for this app: the app id
 * and the signed-in user's openid and access token.
 */
public class QQToken {
    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private String mExpiresIn;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }
}

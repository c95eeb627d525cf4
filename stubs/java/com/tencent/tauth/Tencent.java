package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), written for this app with only the
 * members it calls. Shares are handed to the QQ app (package com.tencent.mobileqq) as a send
 * intent carrying the share parameters.
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String mAppId;
    private final QQToken mQQToken;

    private Tencent(String appId) {
        mAppId = appId;
        mQQToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "qq");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "qzone");
    }

    private void share(Activity activity, Bundle params, IUiListener listener, String target) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(QQ_PACKAGE)
                .setType("text/plain")
                .putExtras(params)
                .putExtra(Intent.EXTRA_TEXT, params.getString("title") + " " + params.getString("targetUrl"))
                .putExtra("appid", mAppId)
                .putExtra("share_to", target);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(-1, "QQ can't receive the share", null));
            return;
        }
        activity.startActivity(intent);
    }

    /** Shares are started without waiting for a result, so no QQ result arrives here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void setOpenId(String openId) {
        mQQToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mQQToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return mQQToken;
    }
}

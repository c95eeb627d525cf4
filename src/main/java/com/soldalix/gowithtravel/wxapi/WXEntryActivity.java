/*
 * Receives WeChat SDK callbacks in an Activity that finishes as soon as it has handled them. A
 * successful auth response has its code traded for tokens through NetworkUtil on a background
 * thread. A main-thread Handler then parses the reply and posts event 107 with a WXTokenInfoBean.
 * A refused or failed auth, or a token reply without the expected keys, posts event 108 instead.
 */
package com.soldalix.gowithtravel.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.soldalix.gowithtravel.utils.wechat.NetworkUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调界面：授权成功时用code换取access_token，发出事件107（WXTokenInfoBean）；授权失败发出事件108
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // handleIntent calls onReq or onResp for a WeChat intent; when it returns false, nothing
        // else would finish this screen.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses are handled; any other response just finishes the screen.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                        APP_ID, APP_SECRET, ((SendAuth.Resp) resp).code);
                // The Handler is on the main looper, so postTokenEvent runs on the main thread
                // even though the request runs elsewhere; the callback never reads the what value
                // 1.
                NetworkUtil.sendWxAPI(new Handler(Looper.getMainLooper(), msg -> {
                    postTokenEvent(msg.getData().getString("result"));
                    return true;
                }), url, 1);
            } else {
                //用户拒绝授权、取消或出错
                GlobalEventBus.getBus().post(new EventMessage(108));
            }
        }
        // Finishing does not stop the request: the thread and the Handler outlive the Activity, so
        // the event is still posted afterwards.
        finish();
    }

    private static void postTokenEvent(String result) {
        EventMessage message;
        try {
            // getString throws JSONException when a key is missing, so a reply that holds only an
            // error code ends in event 108; the ISO-8859-1 text from NetworkUtil keeps ASCII keys
            // and values unchanged.
            JSONObject jsonObject = new JSONObject(result);
            WXTokenInfoBean bean = new WXTokenInfoBean();
            bean.setAccessToken(jsonObject.getString("access_token"));
            bean.setRefreshToken(jsonObject.getString("refresh_token"));
            bean.setOpenId(jsonObject.getString("openid"));
            bean.setScope(jsonObject.getString("scope"));
            message = new EventMessage(107);
            message.setContent(bean);
        } catch (JSONException e) {
            //返回的是错误信息（errcode）
            message = new EventMessage(108);
        }
        GlobalEventBus.getBus().post(message);
    }
}

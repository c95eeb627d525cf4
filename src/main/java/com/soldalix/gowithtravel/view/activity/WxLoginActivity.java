/*
 * Handles sign-in with WeChat. A button click sends an authorization request through the SDK, and
 * handlerWXOpenId reacts to EventBus messages of types 107, 108 and 109. With a token, the
 * sns/auth endpoint is queried. MyHandler then handles each HTTP result by its what code: 2 checks
 * the token and refreshes it if invalid, 3 stores the refreshed tokens, and 4 reads the profile
 * and posts it as event 109. The presenter's login follows, and statusChange saves the result and
 * leaves. Tokens are kept in static fields shared with the static handler.
 */
package com.soldalix.gowithtravel.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.LoginCallbackData;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.LogUtil;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.gowithtravel.utils.wechat.NetworkUtil;
import com.soldalix.gowithtravel.wxapi.WXTokenInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WxLoginActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback{
    private static String TAG = "WxLoginActivity";
    /**
     * Created in init; wxLoginHandler uses it, so init must run before any click.
     */
    private IWXAPI api;

    @BindView(R.id.view_wx_login_loginBtnBg)
    View loginBtnBgView;
    @BindView(R.id.tv_wx_login_loginBtn)
    TextView loginBtnTv;

    /**
     * Static so that the static MyHandler can read them for its requests; case 3 replaces all four
     * of them with the refreshed values.
     */
    private static String openId;
    private static String accessToken;
    private static String refreshToken;
    private static String scope;

    /**
     * Static because MyHandler passes it to its follow-up requests; each run of init replaces it
     * with a handler for the newest instance.
     */
    private static MyHandler handler;
    /**
     * Read from the int extra "sendIsReLogin", where 1 means true; without extras it stays false.
     */
    private boolean isReLogin; //代表是否是重新登录  true：重新登录  false ：登录

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    protected void init() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        handler = new MyHandler(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // getInt returns 0 for a missing key, so only an explicit 1 marks a re-login.
            isReLogin = bundle.getInt("sendIsReLogin") == 1;
        }
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * 微信登录按钮
     */
    @OnClick({R.id.view_wx_login_loginBtnBg, R.id.tv_wx_login_loginBtn})
    public void wxLoginHandler(){
        // The dialog stays up until an event, a login result or a network error hides it.
        showCenterProgressDialog(true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // This call only sends the request; handlerWXOpenId reacts to the messages of types 107,
        // 108 and 109.
        this.api.sendReq(req);
    }

    //接收EventBus，获取微信OpenId，AccessToken，RefreshToken, scope
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerWXOpenId(EventMessage message) {
        // Hides the dialog for every event, including types this method ignores; type 109 shows it
        // again for the server login.
        showCenterProgressDialog(false);
        // Type 107 carries token info, 109 carries the profile posted by MyHandler, and 108
        // reports a failed authorization.
        if (message.getMsgType() == 107) {
            WXTokenInfoBean tokenInfoBean = (WXTokenInfoBean) message.getContent();
            LogUtil.i("handlerWXOpenId() openid = " + tokenInfoBean.getOpenId());

            accessToken = tokenInfoBean.getAccessToken();
            openId = tokenInfoBean.getOpenId();
            refreshToken = tokenInfoBean.getRefreshToken();
            // This path stores scope with a "scope: " prefix, while the refresh path in MyHandler
            // stores the raw value.
            scope = "scope: " + tokenInfoBean.getScope();

            // A null or empty access token, or a null openId, ends the flow with a toast.
            // Otherwise the token check result returns to MyHandler with what = 2.
            if (TextUtils.isEmpty(tokenInfoBean.getAccessToken()) || tokenInfoBean.getOpenId() == null) {
                showToast("获取Token失败，请重试！");
            } else {
                // 校验access_token是否有效
                NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", accessToken, openId), 2);
            }
        }else if (message.getMsgType() == 109){
            WXTokenInfoBean tokenInfoBean = (WXTokenInfoBean) message.getContent();

            showCenterProgressDialog(true);
            // The server's answer arrives in statusChange with the interface type "login".
            mPresenter.login(tokenInfoBean.getOpenId(), tokenInfoBean.getHeadimgurl(), tokenInfoBean.getNickname());
        }else if (message.getMsgType() == 108){
            showToast("微信授权失败，请重试！");
        }
    }

    @Override
    public void statusChange(int requestStatus, String interfaceType, Object object) {
        showCenterProgressDialog(false);

        if (CommonUtils.interfaceNameIsSame("login", interfaceType)) {
            // On 200 the object is read as LoginCallbackData; on any other status it is read as
            // BaseCallbackData to get its message.
            if (requestStatus == 200) {
                CommonUtils.saveLoginDataHandler(this, ((LoginCallbackData)object).getData());
                // Event 112 is posted after the login data is saved, so its receivers run after
                // the save.
                GlobalEventBus.getBus().post(new EventMessage(112));
                // A re-login just finishes, returning to the screen underneath; a first login
                // opens MainActivity first.
                if (!isReLogin) openActivity(MainActivity.class);
                finish();
            } else {
                //提示错误
                showToast(((BaseCallbackData)object).getMsg());
            }
        }
    }

    /**
     * 提示网络错误
     */
    @Override
    public void showNetworkError(String errorMsg) {
        showCenterProgressDialog(false);
        showToast(errorMsg);
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable until the activity starts finishing.
        return !isFinishing();
    }

    /**
     * 处理微信接口的返回结果，获取个人信息
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so that a queued message does not keep the activity alive.
         */
        private final WeakReference<WxLoginActivity> activityRef;
        public MyHandler(WxLoginActivity activity) {
            activityRef = new WeakReference<WxLoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every case reads the response body from the "result" string in the message data.
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                        // getInt throws when errcode is absent, which is logged in the catch.
                        // errcode 0 leads to the profile request (what = 4); any other value leads
                        // to the token refresh (what = 3).
                        int errcode = jsonObject.getInt("errcode");// 通过判断errcode 判断用户的 access_token 是否过期
                        if (errcode == 0) {
                            // 获取个人信息
                            NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId), 4);
                        } else {
                            // 刷新过期的access_token
                            NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", "YOUR_WX_REFRESH_APP_ID", refreshToken), 3);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                        // Overwrites the shared static tokens with the refreshed ones; a missing
                        // key throws and ends the chain in the catch.
                        openId = jsonObject.getString("openid");
                        accessToken = jsonObject.getString("access_token");
                        refreshToken = jsonObject.getString("refresh_token");
                        scope = jsonObject.getString("scope");
                        // 获取个人信息
                        NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId), 4);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                        String headImage = jsonObject.getString("headimgurl");
                        // Starts a separate avatar download tagged 5; the profile event below does
                        // not wait for it.
                        NetworkUtil.getImage(handler, headImage, 5);// 获取微信头像

                        // 获取微信用户的信息(测试微信用户的昵称编码)
                        String test = getcode(jsonObject.getString("nickname"));
                        // getcode picks the first listed charset in which the nickname survives an
                        // encode and decode round trip, and those bytes are then decoded as UTF-8.
                        // For "Tom", GB2312 matches first, and its bytes equal the ASCII bytes, so
                        // the result is "Tom" again.
                        String name = new String(jsonObject.getString("nickname").getBytes(test), "utf-8");

                        WXTokenInfoBean tokenInfoBean = new WXTokenInfoBean();
                        tokenInfoBean.setOpenId(openId);
                        tokenInfoBean.setNickname(name);
                        tokenInfoBean.setHeadimgurl(headImage);
                        EventMessage message = new EventMessage();
                        message.setMsgType(109);
                        message.setContent(tokenInfoBean);
                        // Posts type 109, which handlerWXOpenId receives on the main thread and
                        // turns into the server login.
                        GlobalEventBus.getBus().post(message);

                    } catch (Exception e) {
                        // The catch is wider than JSONException because getBytes and the String
                        // constructor can throw UnsupportedEncodingException.
                        Log.e(TAG, e.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * Tries each charset in order and returns the first whose encode-then-decode gives an equal
     * string. A charset that throws is skipped, and "" is returned if none match. For example, a
     * character that GB2312 cannot encode becomes '?', so the comparison fails and ISO-8859-1 is
     * tried next.
     */
    private static String getcode(String data) {
        String[] ss = {"GB2312","ISO-8859-1","UTF-8","GBK","Big5","UTF-16LE","Shift_JIS","EUC-JP"};
        for (int i = 0; i < ss.length; i++) {
            String name = "";
            try {
                name = new String(data.getBytes(ss[i]), ss[i]);
                if (data.equals(name)) {
                    return ss[i];
                }
            } catch (Exception e) {
                continue;
            }
        }
        return "";
    }
}

/*
 * Shows a full-screen share sheet that sends a picture or a link to a WeChat chat, WeChat Moments,
 * a QQ friend or QQ Zone. onCreate reads the optional picture and URL extras into fields and
 * creates the WeChat and QQ clients. It then attaches every button to onClick. onClick checks that
 * the target app is installed and calls the matching builder. Each builder fills a request from
 * those fields, sends it and finishes the activity at once. QQ results are passed from
 * onActivityResult to the Tencent instance, and the results reach BaseUiListener.
 */
package com.soldalix.gowithtravel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.LogUtil;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends Activity implements View.OnClickListener {
    /**
     * The five views below are assigned by ButterKnife.bind in onCreate, so they stay null until
     * that call and listeners can only be attached after it.
     */
    @BindView(R.id.iv_share_CircleOfFriend)
    ImageView circleOfFriendBtnIV;
    @BindView(R.id.iv_share_weChat)
    ImageView wechatBtnIV;
    @BindView(R.id.iv_share_qqFriend)
    ImageView qqFriendBtnIV;
    @BindView(R.id.iv_share_qqSpace)
    ImageView qqSpaceBtnIV;
    @BindView(R.id.actv_share_cancelBtn)
    AppCompatTextView cancelBtnACTV;
    private ArrayList<Uri> shareUriData = new ArrayList<>();

    /**
     * Picture from the "shareCustomPic" extra. When it is present, the WeChat paths share it
     * instead of any link, while both QQ paths never read it.
     */
    private Bitmap shareBitmap;
    private boolean isShareCustomPic = false;

    /**
     * Link from the "shareCustomUrl" extra. isShareCustomUrl is set only when CommonUtils does not
     * treat it as empty. Without it, every builder uses the fixed share link.
     */
    private String shareCustomUrl = "";
    private boolean isShareCustomUrl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_dialog);
        // Stretches the window to the full screen width and height after the content is set.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // 获取其他的参数
        Bundle bundle = getIntent().getExtras();
        // With no extras, both flags stay false and every share path uses the fixed link.
        if (bundle != null) {
            // 获取图片参数
            shareBitmap = bundle.getParcelable("shareCustomPic");
            if (shareBitmap != null) {
                isShareCustomPic = true;
            }
            // 获取链接参数
            shareCustomUrl = bundle.getString("shareCustomUrl");
            if (!CommonUtils.isEmptyString(shareCustomUrl)) {
                isShareCustomUrl = true;
            }
        }

        // This call must come before initView, so that iwxapi and mTencent exist before any click
        // can reach onClick.
        initShareApi();
        initView();
    }

    private void initView() {

        circleOfFriendBtnIV.setOnClickListener(this);
        wechatBtnIV.setOnClickListener(this);
        qqFriendBtnIV.setOnClickListener(this);
        qqSpaceBtnIV.setOnClickListener(this);
        cancelBtnACTV.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each share button first checks that its app is installed. If not, it shows a toast and
        // leaves the sheet open; only the cancel button closes it without sharing.
        switch (v.getId()) {
            case R.id.iv_share_CircleOfFriend:
                if (iwxapi.isWXAppInstalled()) {
                    shareWXSceneTimeline();
                } else {
                    showToast(UiUtils.getString(R.string.Share_Msg_WXUnInstall));
                }
                break;
            case R.id.iv_share_weChat:
                if (iwxapi.isWXAppInstalled()) {
                    shareWXSceneSession();
                } else {
                    showToast(UiUtils.getString(R.string.Share_Msg_WXUnInstall));
                }
                break;
            case R.id.iv_share_qqFriend:
                if (mTencent.isQQInstalled(this)) {
                    qqFriendShare();
                } else {
                    showToast(UiUtils.getString(R.string.Share_Msg_QQUnInstall));
                }
                break;
            case R.id.iv_share_qqSpace:
                if (mTencent.isQQInstalled(this)) {
                    qqZoneShare();
                } else {
                    showToast(UiUtils.getString(R.string.Share_Msg_QQUnInstall));
                }
                break;
            case R.id.actv_share_cancelBtn:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Short toast shown through UiUtils, used for install warnings and QQ callback results.
     */
    public void showToast(String msg) {
        UiUtils.showToast(msg, Toast.LENGTH_SHORT);
    }

    /*********************************************************微信分享************************************************************/
    private IWXAPI iwxapi;

    /**
     * 初始化微信和QQ的API
     */
    private void initShareApi() {
        // 微信
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // QQ
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }

    /**
     * Sends to a WeChat chat; 17 selects WXSceneSession inside share.
     */
    public void shareWXSceneSession() {
        share(17);
    }

    /**
     * Sends to WeChat Moments; 18 selects WXSceneTimeline inside share.
     */
    public void shareWXSceneTimeline() {
        share(18);
    }


    // shareTo: 17 = 微信好友, 18 = 朋友圈
    private void share(int shareTo) {
        // The media object is chosen in order. With a bitmap extra it is an image object. Without
        // one but with URL x, it is a webpage pointing at x. With neither, it is a webpage with
        // the fixed link.
        WXMediaMessage msg = new WXMediaMessage();
        if (isShareCustomPic) {
            WXImageObject wxImageObject = new WXImageObject(shareBitmap);
            msg.mediaObject = wxImageObject;
        } else {
            WXWebpageObject webpg = new WXWebpageObject();
            if (isShareCustomUrl) {
                webpg.webpageUrl = shareCustomUrl;
            } else {
                webpg.webpageUrl = "http://share.example/j_fenxiang.png";
            }
            msg.mediaObject = webpg;
        }

        // Title, description and thumbnail are the same in every case. The logo is decoded on each
        // call, and bmpToByteArray recycles it after encoding it as the thumbnail bytes.
        msg.title = UiUtils.getString(R.string.app_name);
        msg.description = UiUtils.getString(R.string.AppIntro);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_jbqx_logo);
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "img" followed by the current time in milliseconds, so two
        // requests a millisecond or more apart get different tags.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Any shareTo other than 17 or 18 leaves req.scene at its default value.
        switch (shareTo) {
            case 17:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 18:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }

        // The activity finishes right after the request is handed to WeChat, without waiting for
        // any result.
        iwxapi.sendReq(req);

        finish();

        // Event 113 is posted on the global bus after finish, whatever the outcome of the send.
        GlobalEventBus.getBus().post(new EventMessage(113));
    }

    /**
     * A null type gives only the millisecond timestamp; otherwise the type is used as a prefix.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 将bitmap转化成 byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        // PNG is lossless, so Android ignores the quality argument of 100 here.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // After recycling, the caller must not draw or reuse the bitmap it passed in. That is why
        // share passes true only for the logo it decoded itself.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; any exception is only printed.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /************************************************** QQ好友 **************************************************/
    private Tencent mTencent;
    /**
     * Filled in by BaseUiListener.onComplete once the callback result has supplied an openid and
     * access token.
     */
    private UserInfo mUserInfo;

    /**
     * 分享QQ好友
     */
    private void qqFriendShare() {
        // The QQ friend request carries a title, summary, target link, one fixed image URL and the
        // app's package name from CommonUtils. req_type and cflag are passed with the values
        // shown.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", UiUtils.getString(R.string.app_name));
        params.putString("summary", UiUtils.getString(R.string.AppIntro));
        // 跳转链接
        if (isShareCustomUrl) {
            params.putString("targetUrl", shareCustomUrl);
        } else {
            params.putString("targetUrl", "http://share.example/j_fenxiang.png");
        }
        // 图片链接
        params.putString("imageUrl",
                "http://share.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_20191030152519.png");
        params.putString("appName", CommonUtils.getAppPackageName(this));
        params.putInt("cflag", 203);

        // The result comes back through onActivityResult into a new BaseUiListener. The sheet is
        // finished right after the call.
        mTencent.shareToQQ(this, params, new BaseUiListener());

        finish();
    }


    /************************************************** QQ空间 **************************************************/
    /**
     * 分享QQ空间
     */
    public void qqZoneShare() {
        // Like qqFriendShare, except that req_type is 0 and imageUrl is a list.
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 0);
        bundle.putString("title", UiUtils.getString(R.string.app_name));
        bundle.putString("summary", UiUtils.getString(R.string.AppIntro));

        // 跳转链接
        if (isShareCustomUrl) {
            bundle.putString("targetUrl", shareCustomUrl);
        } else {
            bundle.putString("targetUrl", "http://share.example/j_fenxiang.png");
        }

        // 图片链接
        ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.add("http://share.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_20191030152519.png");
        // QQ Zone takes imageUrl as a list of strings, unlike the single string in the friend
        // share.
        bundle.putStringArrayList("imageUrl", imgUrls);

        mTencent.shareToQzone(this, bundle, new BaseUiListener());

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mTencent is set in onCreate. The check only guards a result that arrives before it
        // exists. Forwarding the result lets the SDK call the listener given to shareToQQ or
        // shareToQzone.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 自定义监听类
     */
    private class BaseUiListener implements IUiListener {

        /**
         * Shows a toast, then reads openid, access_token and expires_in from the result. A missing
         * key throws JSONException, which is printed, and the user-info request is skipped.
         */
        @Override
        public void onComplete(Object o) {

            showToast(UiUtils.getString(R.string.Share_Msg_AuthSuc));

            JSONObject obj = (JSONObject) o;
            try {
                String openId = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // Stores the token on mTencent, then builds UserInfo from it and requests the
                // profile. That request's callbacks only write log lines.
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(accessToken, expires);

                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        LogUtil.i("onComplete");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        LogUtil.i("onError");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.i("分享成功");
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Passes the SDK's error message to String.format with a resource string and shows the
            // result.
            String errorInfo = String.format(UiUtils.getString(R.string.Share_Msg_AuthSuc), uiError.errorMessage);
            showToast(errorInfo);
        }

        @Override
        public void onCancel() {
            // Shown when the user backs out of the QQ share screen.
            showToast(UiUtils.getString(R.string.Share_Msg_AuthCancel));
        }
    }
}

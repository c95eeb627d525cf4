/*
 * Shows the saved login profile's avatar and nickname, and lets the user change either one or log
 * out. An avatar change runs as a chain. onActivityResult takes the picked path and requests a
 * Qiniu upload token. statusChange then compresses the file off the main thread and uploads the
 * bytes. qnUploadCallBack turns the returned key into a URL, and sendEditCmd posts it through
 * my/edit, whose success saves and redisplays the profile. photoFilePath, qiniuSaveUrl and
 * loginDataBean carry state between these asynchronous steps. haveDataChange decides whether
 * leaving the screen posts event 114.
 */
package com.soldalix.gowithtravel.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.LoginCallbackData;
import com.soldalix.gowithtravel.bean.QiNiuCallbackData;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.LogUtil;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;
import com.soldalix.gowithtravel.utils.qiniu.QnUploadHelper;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;
import com.qiniu.android.http.ResponseInfo;
import com.zhihu.matisse.Matisse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人信息页面.
 */
@SuppressLint("CheckResult")
public class UserInfoActivity extends BaseActivity<IViewCallback,GoWithTravelPresentImpl> implements IViewCallback , View.OnClickListener {

    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;

    @BindView(R.id.tv_user_info_headerLabel)
    TextView headerLabelTv;
    @BindView(R.id.iv_user_info_header)
    ImageView userHeaderIv;
    @BindView(R.id.tv_user_info_nameLabel)
    TextView nameLabelTv;
    @BindView(R.id.tv_user_info_nameContent)
    TextView userNameTv;

    @BindView(R.id.tv_user_info_logoutBtn)
    TextView logoutBtnTv;

    /**
     * Path of the last picked image. statusChange reads it when the token reply arrives, so it
     * must be set before the token request is sent.
     */
    private String photoFilePath = "";
    /**
     * Full avatar URL built by uploadSuccess from the media domain string plus the uploaded key;
     * it is applied to loginDataBean only when my/edit succeeds.
     */
    private String qiniuSaveUrl;

    /**
     * Profile reloaded from saved login data by each setUserInfo call; null when nothing is saved.
     */
    private LoginCallbackData.DataBean loginDataBean;

    /**
     * Set after a nickname change or a successful my/edit, and never reset while the screen is
     * open.
     */
    private boolean haveDataChange = false;

    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // backHandler runs before finish so that the change event is posted on the toolbar back
        // path as well as the system back key.
        backBtnIV.setOnClickListener(view -> {
            backHandler();
            finish();
        });
        titleACTV.setText(UiUtils.getString(R.string.UserInfo_Label_personInfo));

        setUserInfo();
        initListener();
    }

    /**
     * Reads the saved profile again instead of reusing the in-memory copy, so it picks up data
     * saved since the last call. With no saved data, only the default avatar is set and the name
     * text is left unchanged.
     */
    private void setUserInfo(){
        loginDataBean = CommonUtils.getSaveLoginData(this);
        if (loginDataBean == null){
            userHeaderIv.setImageResource(R.drawable.ic_head_photo_default);
        } else {
            userNameTv.setText(loginDataBean.getNickname());
            ImageLoadUtils.loadCircleImageWithUrl(this, loginDataBean.getAvatar(), R.drawable.ic_head_photo_default, userHeaderIv);
        }
    }

    private void initListener(){
        headerLabelTv.setOnClickListener(this);
        userHeaderIv.setOnClickListener(this);

        nameLabelTv.setOnClickListener(this);
        userNameTv.setOnClickListener(this);

        // The progress dialog stays up until statusChange handles the logout reply or
        // showNetworkError runs.
        logoutBtnTv.setOnClickListener(view -> {
            showCenterProgressDialog(true);
            mPresenter.logout(CommonUtils.LAST_LOGIN_TOKEN_CONTENT);
        });
    }

    @Override
    public void onBackPressed() {
        backHandler();
        super.onBackPressed();
    }

    private void backHandler(){
        // Event 114 is posted only after a nickname or avatar edit succeeded. Leaving without
        // changes posts nothing.
        if (haveDataChange) {
            GlobalEventBus.getBus().post(new EventMessage(114));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image pick result: only the first selected path is used. The file is announced to the
        // media scanner, and then the upload chain starts by requesting an upload token, whose
        // reply continues in statusChange.
        if (requestCode == 202 && resultCode == RESULT_OK && data != null) {
            List<String> mSelectedPath = Matisse.obtainPathResult(data);
            photoFilePath = mSelectedPath.get(0);
            if (CommonUtils.isEmptyString(photoFilePath)) {
                showToast("获取图片路径失败.");
                return;
            }
            Uri mUri = Uri.parse("file://" + photoFilePath);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mUri));
            showCenterProgressDialog(true);
            mPresenter.qiniuToken(CommonUtils.LAST_LOGIN_TOKEN_CONTENT);
            return;
        }

        // 201 is the request code used when the nickname edit screen is opened from onClick, and
        // RESULT_OK is taken to mean the name changed.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            updateNickName();
        }

    }

    /**
     * Dispatches on the reply's interface name. Status 200 means success; any other status carries
     * a BaseCallbackData whose message is shown.
     */
    @Override
    public void statusChange(int status, String interfaceName, Object data) {
        if (CommonUtils.interfaceNameIsSame("qiniu/token",interfaceName)) {
            if (status == 200) {
                final String qnUploadToken = ((QiNiuCallbackData)data).getData();

                // Decoding and compression run on the computation scheduler, and the bytes are
                // handed to the uploader on the main thread. A failure in either step ends in
                // onError, which closes the dialog and shows the upload failure text.
                Observable.just(photoFilePath).map(path -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    return CommonUtils.compressImage(bitmap);
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<byte[]>() {
                            Disposable mDisposable;
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                mDisposable = disposable;
                            }

                            @Override
                            public void onNext(byte[] imageBytes) {
                                // The dialog stays up here; qnUploadCallBack closes it on failure,
                                // or statusChange closes it after my/edit replies.
                                QnUploadHelper.uploadPic(imageBytes,qnUploadToken,qnUploadCallBack);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mDisposable.dispose();
                                showCenterProgressDialog(false);
                                showToast(UiUtils.getString(R.string.Common_Msg_PicUploadFail));
                            }

                            @Override
                            public void onComplete() {
                                mDisposable.dispose();
                            }
                        });

            } else {
                LogUtil.i("获取七牛云token失败.");
                showCenterProgressDialog(false);
                showToast(((BaseCallbackData)data).getMsg());
            }

        } else if (CommonUtils.interfaceNameIsSame("logout",interfaceName)) {
            showCenterProgressDialog(false);
            if (status == 200) {
                // Saved login data is cleared before event 106 is posted and the screen closes.
                CommonUtils.clearLoginData(this);
                GlobalEventBus.getBus().post(new EventMessage(106));
                finish();
            } else {
                showToast(((BaseCallbackData)data).getMsg());
            }
        } else if (CommonUtils.interfaceNameIsSame("my/edit",interfaceName)) {
            showCenterProgressDialog(false);
            if (status == 200) {
                // qiniuSaveUrl still holds the URL sent with this edit. It is saved into the
                // profile, and setUserInfo then redisplays it from saved data.
                loginDataBean.setAvatar(qiniuSaveUrl);
                CommonUtils.saveLoginDataHandler(this, loginDataBean);
                haveDataChange = true;
                setUserInfo();
            } else {
                showToast(((BaseCallbackData)data).getMsg());
            }
        }

    }
    @Override
    public void showNetworkError(String errInfo) {
        showCenterProgressDialog(false);
        showToast(errInfo);
    }

    @Override
    public boolean isActive() {
        // Reports the view as active until finishing begins, so replies arriving during finish are
        // treated as inactive.
        return !isFinishing();
    }

    /**
     * Receives the outcome of the upload started in statusChange. On success the key is appended
     * to the media domain string; for example, a key of a.jpg becomes that domain followed by
     * a.jpg, which is then sent through my/edit.
     */
    private QnUploadHelper.UploadCallBack qnUploadCallBack = new QnUploadHelper.UploadCallBack() {
        @Override
        public void uploadSuccess(String imgPath) {
            LogUtil.i("uploadSuccess() url = " + imgPath);
            qiniuSaveUrl = UiUtils.getString(R.string.qiniu_media_domain) + imgPath;
            // A null or empty key counts as a failed upload and stops the chain before my/edit is
            // called.
            if (imgPath == null || imgPath.isEmpty()) {
                showCenterProgressDialog(false);
                showToast(UiUtils.getString(R.string.Common_Msg_PicUploadFail));
                return;
            }
            sendEditCmd(qiniuSaveUrl);
        }

        @Override
        public void uploadProgress(String key, double percent) {
            LogUtil.i("uploadSuccess() key = " + key + "; percent = " + percent);
        }

        @Override
        public void uploadFail(String key, ResponseInfo info) {
            LogUtil.i("uploadSuccess() key = " + key + "; info = " + info);
            showCenterProgressDialog(false);
            showToast(UiUtils.getString(R.string.Common_Msg_PicUploadFail));
        }
    };

    /**
     * Sends nothing itself: it marks the change and reloads, so the shown name is whatever is in
     * saved login data.
     */
    private void updateNickName(){
        haveDataChange = true;
        setUserInfo();
    }

    // Sends the uploaded image URL as the new avatar, keeping the saved nickname.
    private void sendEditCmd(String avatarUrl) {
        // Nickname is taken from loginDataBean, so this requires setUserInfo to have found saved
        // data.
        mPresenter.myEdit(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, loginDataBean.getNickname(), avatarUrl);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The avatar label and the image share one action, which opens the photo source dialog;
        // the picked image comes back through onActivityResult.
        if (i == R.id.iv_user_info_header || i == R.id.tv_user_info_headerLabel) {
            CommonUtils.showTakePictureAndAlbumDialogNew(this);

        } else if (i == R.id.tv_user_info_nameContent || i == R.id.tv_user_info_nameLabel) {
            // Passes the edit title and the current shown name to the edit screen, using request
            // code 201, which onActivityResult checks.
            Bundle mBundle = new Bundle();
            mBundle.putString("sendEditTitleKey","昵称编辑");
            mBundle.putString("sendEditContentKey",userNameTv.getText().toString());
            openActivityForResult(EditUserInfoActivity.class, mBundle,201);

        }
    }



}

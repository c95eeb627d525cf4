/*
 * Edits the user's nickname. init reads the title and the current value from the intent extras
 * before initView shows them. A confirm text view is added to the title bar's right slot at
 * runtime. Confirm checks the input, shows a progress dialog and calls the presenter's myEdit.
 * Then statusChange or showNetworkError hides the dialog and either saves the new name and returns
 * RESULT_OK, or shows a message.
 */
package com.soldalix.gowithtravel.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.LoginCallbackData;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;

public class EditUserInfoActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.rl_right_btn)
    RelativeLayout rightLayoutRl;
    @BindView(R.id.et_edit_userInfo_content)
    EditText editContentEt;
    //接受
    private String editContentStr;
    /**
     * The title and the original value stay null when no extras arrive. The original value is used
     * both to prefill the field and to reject an unchanged name.
     */
    private String editTitleStr;

    /**
     * Holds the last submitted name. updateDbData saves it after success, so it must be set before
     * the request is sent.
     */
    private String changeNameStr;

    @Override
    protected void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            editTitleStr = extras.getString("sendEditTitleKey");
            editContentStr = extras.getString("sendEditContentKey");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        backBtnIV.setOnClickListener(view -> {
            // Hides the keyboard before closing, so it does not stay open over the previous
            // screen.
            CommonUtils.hideInputSoftKey(this, editContentEt);
            finish();
        });
        if (!CommonUtils.isEmptyString(editTitleStr)) {
            titleACTV.setText(editTitleStr);
        }
        if (!CommonUtils.isEmptyString(editContentStr)) {
            editContentEt.setText(editContentStr);
        }
        // The confirm button exists only in code. It fills the right slot's height and is centered
        // vertically.
        TextView rightTextTV = new TextView(this);
        rightTextTV.setText(UiUtils.getString(R.string.Common_Label_Confirm));
        rightTextTV.setTextSize(16);
        rightTextTV.setTextColor(UiUtils.getColor(R.color.black_text_404040));
        rightTextTV.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightTextTV.setLayoutParams(lp);
        rightLayoutRl.addView(rightTextTV);
        rightLayoutRl.setVisibility(View.VISIBLE);
        // The debouncing listener ignores rapid repeat taps, which stops a double submission.
        rightTextTV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View view ) {
                changeNameStr =editContentEt.getText().toString();
                // Empty input, or input equal to the original, only shows a toast, and no request
                // is sent. For example, original "Tom" with "Tom" typed sends nothing.
                // Whitespace-only input still passes.
                if(TextUtils.isEmpty(changeNameStr)){
                    showToast("请输入名称");
                    return;
                }
                if(changeNameStr.equals(editContentStr)){
                    showToast("请输入新名称");
                    return;
                }
                sendChangeNickNameCmd(changeNameStr);
            }
        });
    }


    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    /**
     * A successful "my/edit" saves the new name and returns RESULT_OK to the profile screen; a
     * failure shows the server's message.
     */
    @Override
    public void statusChange( int status, String remark, Object object ) {
        showCenterProgressDialog(false);
        // Only "my/edit" results are handled. Other results still hide the dialog but are
        // otherwise ignored. On failure, the object is cast to BaseCallbackData to read the
        // server's message.
        if (CommonUtils.interfaceNameIsSame("my/edit", remark)) {
            if (status == 200) {
                updateDbData();
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(((BaseCallbackData)object).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError( String errorMsg ) {
        // The typed text stays in place, so the user can tap confirm again.
        showCenterProgressDialog(false);
        showToast(errorMsg);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();    }

    private void updateDbData() {
        // Updates the saved login record in place (read, set nickname, write back), so screens
        // that read the saved data show the new name.
        LoginCallbackData.DataBean loginBean = CommonUtils.getSaveLoginData(this);
        loginBean.setNickname(changeNameStr);
        CommonUtils.saveLoginDataHandler(this, loginBean);
    }

    // The saved avatar is sent along, so only the nickname changes.
    private void sendChangeNickNameCmd(String nickname) {
        showCenterProgressDialog(true);
        mPresenter.myEdit(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, nickname, CommonUtils.getSaveLoginData(this).getAvatar());
    }
}

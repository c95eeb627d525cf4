/*
 * Feedback screen: the user types a suggestion and submits it through the presenter. initView
 * makes the status bar translucent and light, wires the back and submit buttons, and sets the
 * title. Submit shows a progress dialog and calls feedback with the stored login token. The reply
 * comes back through statusChange or showNetworkError, and each hides the dialog before showing a
 * toast.
 */
package com.soldalix.gowithtravel.view.activity;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;

public class SuggestionActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.et_suggestion_content)
    EditText suggestionContentET;
    @BindView(R.id.actv_suggestion_submitBtn)
    AppCompatTextView submitBtnACTV;

    @Override
    protected void initView() {
        // 透明化
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Hides the soft keyboard from the edit box before closing, so it does not stay on screen
        // after the activity is gone.
        backBtnIV.setOnClickListener(v -> {
            CommonUtils.hideInputSoftKey(SuggestionActivity.this, suggestionContentET);
            finish();
        });

        // 赋值标题
        titleACTV.setText(UiUtils.getString(R.string.Self_Label_Suggestion));

        // 点击使用感受
        submitBtnACTV.setOnClickListener(v -> {
            String content = suggestionContentET.getText().toString();
            // Only an empty string is rejected; input made only of spaces is still sent.
            if (content.isEmpty()) {
                showToast("请输入内容");
            } else {
                showCenterProgressDialog(true);
                // The token is read from the static field in CommonUtils at the moment of sending.
                mPresenter.feedback(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, content);
            }
        });
    }

    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    public void statusChange(int status, String requestType, Object data) {
        // Only replies for the "feedback" request are handled here; other request types are
        // ignored.
        if (CommonUtils.interfaceNameIsSame("feedback", requestType)) {
            showCenterProgressDialog(false);
            // A status of 200 clears the box. Any other status casts data to BaseCallbackData to
            // show its message.
            if (status == 200) {
                suggestionContentET.setText("");
                showToast("您的宝贵已经已经提交成功,感谢您的反馈！");
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String errorMsg) {
        showCenterProgressDialog(false);
        showToast(errorMsg);
    }

    @Override
    public boolean isActive() {
        // Reports the screen as active until finish has been called on it.
        return !isFinishing();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_suggestion;
    }
}

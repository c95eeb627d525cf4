/*
 * Collects a name, contact method and reason for joining the order whose id arrives in the
 * launching intent, and submits them through the presenter's partner call. A tap on the sign-up
 * button checks the name and reason, shows a progress dialog and sends the request. statusChange
 * or showNetworkError then closes the dialog and shows the result. A successful partner reply sets
 * haveSignUp and finishes the activity, and onDestroy then posts an EventMessage with code 116 on
 * the global bus.
 */
package com.soldalix.gowithtravel.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;

public class GoWithItActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    /**
     * 姓名输入
     * contactMethod 联系方式
     * cause 理由
     */
    @BindView(R.id.et_goWithIt_name)
    EditText inputNameEt;
    @BindView(R.id.et_goWithIt_contactMethod)
    EditText inputContactMethodEt;
    @BindView(R.id.et_goWithIt_causeInput)
    EditText inputCauseEt;

    @BindView(R.id.tv_initiate_signUpBtn)
    TextView signUpBtnTv;

    /**
     * Read from the "sendOrderId" extra in init. It stays 0 when the intent carries no extras, and
     * Bundle.getInt also gives 0 when that key is absent.
     */
    private int orderId;
    /**
     * Set only by a 200 reply to partner and read in onDestroy, so leaving the screen any other
     * way posts no event.
     */
    private boolean haveSignUp;

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("sendOrderId");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_go_with_it;
    }

    @Override
    protected void initView() {
        //设置状态栏透明及亮色模式
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Hides the keyboard for all three input fields before finishing.
        backBtnIV.setOnClickListener(v -> {
            hideSoftInputWindow();
            finish();
        });
        titleACTV.setText(UiUtils.getString(R.string.Invitation_Label_GoWith));
        initListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, while the activity is still intact.
        if (haveSignUp) {
            GlobalEventBus.getBus().post(new EventMessage(116));
        }
        super.onDestroy();
    }

    private void initListener() {
        signUpBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

            }
        });
        // The debouncing listener drops rapid repeat taps. The contact method is sent unchecked
        // and may be empty.
        signUpBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String name = inputNameEt.getText().toString();
                String contactMethod = inputContactMethodEt.getText().toString();
                 String cause= inputCauseEt.getText().toString();
                // The name is checked before the reason, so with both empty only the name prompt
                // shows and no request is sent.
                if (CommonUtils.isEmptyString(name)) {
                    showToast("请输入您的姓名");
                    return;
                }
                if (CommonUtils.isEmptyString(cause)) {
                    showToast("请输入您要加入的理由");
                    return;
                }
                // Closed again in statusChange or showNetworkError, whichever callback arrives.
                showCenterProgressDialog(true);
                mPresenter.partner(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, orderId, name, contactMethod, cause);
            }
        });
    }

    private void hideSoftInputWindow() {
        CommonUtils.hideInputSoftKey(this, inputNameEt);
        CommonUtils.hideInputSoftKey(this, inputContactMethodEt);
        CommonUtils.hideInputSoftKey(this, inputCauseEt);
    }

    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        // The dialog is hidden before the interface name is checked, so it also closes for callbacks
        // other than partner.
        showCenterProgressDialog(false);
        if (CommonUtils.interfaceNameIsSame("partner", interfaceName)) {
            // 200 is the success code. Any other code expects data to be a BaseCallbackData carrying
            // the message to show.
            if (code == 200) {
                showToast("报名成功");
                // Must be set before finish so that onDestroy sees it and posts the event.
                haveSignUp = true;
                finish();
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
        // Reports false once finish has been called, for example after a successful sign-up.
        return !isFinishing();
    }


}

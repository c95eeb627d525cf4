/*
 * Shows the travel partners of one invitation, which are passed in as a serialized bean rather
 * than fetched. The screen has a count label, a horizontal strip of partner headers and a vertical
 * list of partner details. init pulls the partner list from the intent extras, and initView binds
 * that same list to the count and both adapters. No request is sent from here; statusChange and
 * showNetworkError only hide the loading dialog and show a toast on failure.
 */
package com.soldalix.gowithtravel.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.UserInvitationInfoBean;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.gowithtravel.view.adapter.RegisteredDetailRvAdapter;
import com.soldalix.gowithtravel.view.adapter.RegisteredHeaderRvAdapter;

import java.util.ArrayList;
import java.util.List;

//查看同行伙伴页面
public class LockAtFriendsActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {


    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.tv_lockAtFriends_goWithNumber)
    TextView registeredNumberTv;
    @BindView(R.id.rv_lockAtFriends_friendHeader)
    RecyclerView registeredHeaderRv;
    @BindView(R.id.rv_lockAtFriends_friendDetailInfo)
    RecyclerView registeredDetailInfoRv;

    private RegisteredHeaderRvAdapter mRegisteredHeaderRvAdapter;
    private RegisteredDetailRvAdapter mRegisteredDetailRvAdapter;
    /**
     * The bean passed in under "sendInvitationEditData"; it stays null when there are no extras.
     */
    private UserInvitationInfoBean.DataBean.InfoBean showdata;

    /**
     * Starts as an empty list, so the count and both adapters still work when no partners were
     * passed.
     */
    private List<UserInvitationInfoBean.DataBean.InfoBean.PartnersBean> partnerData = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_lock_at_friends;
    }


    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //sendInvitationEditData
            //获取传递过来的显示内容
            showdata = (UserInvitationInfoBean.DataBean.InfoBean) bundle.getSerializable("sendInvitationEditData");
            // Partners are taken only when the bean and its list exist and the list holds at least
            // one entry. Otherwise the empty default stays and the count shows 0.
            if (showdata != null &&
                    showdata.getPartners() != null &&
                    showdata.getPartners().size() > 0) {
                //设置同行伙伴数据
                partnerData = showdata.getPartners();
            }
        }
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);//设置透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置状态栏手机字体和icon为深色

        //返回按钮监听
        backBtnIV.setOnClickListener(view -> finish());
        //设置标题
        titleACTV.setText(UiUtils.getString(R.string.Invitation_Label_LockAtFriends));

        //设置邀约人数
        registeredNumberTv.setText(String.valueOf(partnerData.size()));

        //头部用户名信息
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation lays out the header items in a single scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Both adapters get the same partnerData instance. The count above is read from it once,
        // so it does not follow later changes.
        mRegisteredHeaderRvAdapter = new RegisteredHeaderRvAdapter(partnerData);
        registeredHeaderRv.setLayoutManager(manager);
        registeredHeaderRv.setAdapter(mRegisteredHeaderRvAdapter);

        //已邀约信息
        mRegisteredDetailRvAdapter = new RegisteredDetailRvAdapter(partnerData);
        registeredDetailInfoRv.setLayoutManager(new LinearLayoutManager(this));
        registeredDetailInfoRv.setAdapter(mRegisteredDetailRvAdapter);
        //初始化监听
        initListener();
    }

    @Override
    protected void initData() {

    }


    private void initListener() {
    }


    /**
     * Every reply hides the dialog. Only an "order/list" reply with a code other than 200 shows a
     * toast, using the message from the BaseCallbackData it carries.
     */
    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        //隐藏Loading弹框
        showCenterProgressDialog(false);
        if (CommonUtils.interfaceNameIsSame("order/list", interfaceName)) {
            if (code != 200) {
                //接口请求失败
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String errorMsg) {
        //隐藏Loading弹框
        showCenterProgressDialog(false);
        showToast(errorMsg);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

}

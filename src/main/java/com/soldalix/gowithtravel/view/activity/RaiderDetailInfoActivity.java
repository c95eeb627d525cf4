/*
 * Shows one item's details, fetched by the id passed as "sendRaiderOrderId", and lets the user
 * toggle its collected state from a header icon. init reads the id, initView builds the icon and
 * sends the "strategy" request, and statusChange fills the views from that reply. A successful
 * "collect" reply triggers a fresh "strategy" request, so the icon is redrawn from the server's
 * is_collect value rather than toggled locally. Closing the screen posts event 120 so
 * MyCollectionActivity reloads.
 */
package com.soldalix.gowithtravel.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.bean.RaiderDetailInfoBean;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;

public class RaiderDetailInfoActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIv;

    @BindView(R.id.actv_title_content)
    AppCompatTextView titleTv;

    @BindView(R.id.rl_right_btn)
    RelativeLayout rightLayout;
    /**
     * Not bound from the layout: addRightBtn creates it and adds it to rightLayout, so it is null
     * until initView has run.
     */
    private ImageView collectionIv;

    @BindView(R.id.tv_raider_detail_title)
    TextView raiderTitleTv;

    @BindView(R.id.tv_raider_detail_readNumber)
    TextView readNumberTv;

    @BindView(R.id.iv_raider_detail_photo)
    ImageView raiderPhotoIv;

    @BindView(R.id.tv_raider_detail_content)
    TextView raiderContentTv;


    // 攻略ID , 默认为-1
    private int orderId = -1;

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extras lack this key, getInt returns 0, so -1 remains only when the intent
            // carries no extras at all.
            orderId = bundle.getInt("sendRaiderOrderId");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_raider_detail;
    }

    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return new GoWithTravelPresentImpl();
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        titleTv.setText(UiUtils.getString(R.string.RaiderDetail_Label_Title));

        // Must come before sendGetRaiderInfoCmd, so collectionIv exists by the time updateView
        // sets its drawable.
        addRightBtn();

        initListener();

        sendGetRaiderInfoCmd();
    }


    @Override
    protected void onDestroy() {
        // 通知我的收藏activity 刷新数据
        EventMessage message = new EventMessage(120);
        // Posted before super.onDestroy on every close, whether or not the collected state
        // changed.
        GlobalEventBus.getBus().post(message);
        super.onDestroy();
    }

    private void sendGetRaiderInfoCmd() {
        // -1 means no id was received, so no request is sent and the views keep their layout
        // content.
        if (orderId == -1) {
            return;
        }

        showCenterProgressDialog(true);
        mPresenter.strategy(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, orderId);
    }


    private void addRightBtn() {
        collectionIv = new ImageView(this);
        collectionIv.setImageResource(R.drawable.ic_raider_detail_collection_normal);

        // The width is fixed at dip2px(20) and the height wraps the drawable; the next rule
        // centres the icon in rightLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UiUtils.dip2px(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        collectionIv.setLayoutParams(layoutParams);

        rightLayout.addView(collectionIv);
        rightLayout.setVisibility(View.VISIBLE);
    }

    private void initListener() {

        // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled,
        // so a quick double tap runs doClick once.
        backBtnIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });

        rightLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (orderId == -1) {
                    return;
                }

                // No dialog is shown for collect itself; on success sendGetRaiderInfoCmd shows
                // one, and the failure branch in statusChange hides it.
                mPresenter.collect(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, orderId);
            }
        });
    }

    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        // Each branch hides the dialog itself, so replies with other names leave it as it is.
        if (CommonUtils.interfaceNameIsSame("strategy", interfaceName)) {
            showCenterProgressDialog(false);
            if (code == 200) {
                RaiderDetailInfoBean bean = (RaiderDetailInfoBean) data;
                updateView(bean.getData().getInfo());
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }

        if (CommonUtils.interfaceNameIsSame("collect", interfaceName)) {
            if (code == 200) {
                // The detail is fetched again so updateView redraws the icon from the new
                // is_collect value.
                sendGetRaiderInfoCmd();
            } else {
                showCenterProgressDialog(false);
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    private void updateView(RaiderDetailInfoBean.DataBean.InfoBean bean) {
        raiderTitleTv.setText(bean.getTitle());
        // Shows the view count followed by the label text.
        readNumberTv.setText(bean.getView() + "浏览");
        ImageLoadUtils.loadImage(this, bean.getThumb(), raiderPhotoIv);
        raiderContentTv.setText(bean.getContent());

        // 0 shows the normal drawable; any other value shows the selected one.
        if (bean.getIs_collect() == 0) {
            collectionIv.setImageResource(R.drawable.ic_raider_detail_collection_normal);
        } else {
            collectionIv.setImageResource(R.drawable.ic_raider_detail_collection_selected);
        }
    }

    @Override
    public void showNetworkError(String message) {
        showCenterProgressDialog(false);
        showToast(message);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }
}

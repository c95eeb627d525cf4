/*
 * Hosts three bottom tabs, each a fragment that is created once and kept alive. The first tab is
 * shown on start, and tapping a radio button hides the current fragment and shows or adds the
 * chosen one in a single transaction. curFragment is the shared state that tells switchFragment
 * what to hide. A main-thread event handler reacts to one event type by clearing login data and
 * opening the login screen with a re-login flag.
 */
package com.soldalix.gowithtravel.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.mvp.presenter.GoWithTravelPresentImpl;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.gowithtravel.view.fragment.GoWithFragment;
import com.soldalix.gowithtravel.view.fragment.RaidersFragment;
import com.soldalix.gowithtravel.view.fragment.SelfFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<IViewCallback, GoWithTravelPresentImpl> implements IViewCallback {

    @BindView(R.id.rb_main_bottom_tab_goWith)
    RadioButton goWithBtnRb;
    @BindView(R.id.rb_main_bottom_tab_raiders)
    RadioButton raidersRb;
    @BindView(R.id.rb_main_bottom_tab_self)
    RadioButton selfBtnRb;

    private GoWithFragment mGoWithFragment;
    private RaidersFragment mRaidersFragment;
    private SelfFragment mSelfFragment ;
    /**
     * The fragment currently visible; it is null only until the first switchFragment call.
     */
    private Fragment curFragment;


    @Override
    protected GoWithTravelPresentImpl setPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);//设置透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置状态栏手机字体和icon为深色

        //加载Fragment页面
        initFragments();
        //初始化监听
        initListener();

        //首次加载时候，显示同行
        switchFragment(mGoWithFragment);
        // The radio button is checked in code because the first fragment is shown without a click.
        goWithBtnRb.setChecked(true);
    }

    private void initListener() {
        //底部同行监听
        goWithBtnRb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // DebouncingOnClickListener drops repeat clicks that arrive before the previous
                // one has been handled, so a fast double tap does not start two transactions.
                switchFragment(mGoWithFragment);
            }
        });
        //底部攻略监听
        raidersRb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                switchFragment(mRaidersFragment);
            }
        });
        //底部自己监听
        selfBtnRb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                switchFragment(mSelfFragment);
            }
        });
    }

    /**
     * All three fragments are created up front, so switchFragment always receives a non-null
     * instance and reuses it on later taps. Tabs that the fragment manager restored after a
     * recreate are removed first, so they do not lie under the new ones.
     */
    private void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_main_fragment_container) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNow();
        //同行
        mGoWithFragment = GoWithFragment.newInstance();
        //攻略
        mRaidersFragment = RaidersFragment.newInstance();
        //自己
        mSelfFragment = SelfFragment.newInstance();
    }

    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        //隐藏Loading弹框
        showCenterProgressDialog(false);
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

    //切换Fragment进行替换
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment that is not yet added is added to the container after the current one is
        // hidden; one that is already added is simply shown again. Example: tapping go-with, then
        // raiders, then go-with adds go-with, then hides it and adds raiders, then hides raiders
        // and shows go-with.
        if (!fragment.isAdded()) {
            if (curFragment != null) {
                transaction.hide(curFragment);
            }
            transaction.add(R.id.fl_main_fragment_container, fragment);
        } else {
            transaction.hide(curFragment).show(fragment);
        }
        // The class-name check updates curFragment whenever the tab changes. The three tabs use
        // different fragment classes, so this tracks the last selection.
        if (curFragment == null || !fragment.getClass().getName().equals(curFragment.getClass().getName())) {
            //重新赋值（切换Fragment）
            curFragment = fragment;
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state was saved,
        // at the cost of that change not being restored.
        transaction.commitAllowingStateLoss();
    }


    //事件分发处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(EventMessage message) {
        // Only type 105 is handled; every other type falls through and is ignored.
        switch (message.getMsgType()) {
            case 105:
                //未授权invalid
                CommonUtils.clearLoginData(this);
                // Login data is cleared first, then WxLoginActivity opens with sendIsReLogin set
                // to 1.
                Bundle bundle = new Bundle();
                bundle.putInt("sendIsReLogin", 1);
                openActivity(WxLoginActivity.class, bundle);
                break;
        }
    }


}

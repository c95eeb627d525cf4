/*
 * Base for fragments that have a presenter. onCreateView creates and attaches the presenter, calls
 * init, registers on the event bus, inflates and binds the layout, then calls initView and
 * initViewWithBundle. onDestroyView reverses these steps and resets the lazy-load flags.
 * Visibility comes from both setUserVisibleHint and onHiddenChanged. isReading combines visibility
 * with readiness and a loaded-once flag so that loading can be put off. UI helpers forward to the
 * host activity.
 */
package com.soldalix.gowithtravel.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldalix.gowithtravel.utils.eventbus.EventBusHelper;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected boolean isVisibleToUser;

    protected boolean isPrepared;//懒加载，页面加载完成

    /**
     * Cleared in onDestroyView, so a recreated view counts as not yet loaded.
     */
    protected boolean mHasLoadedOnce; //判断数据是否已经加载过

    private Unbinder mUnbinder;

    public T mPresenter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPresenter = setPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        init();

        EventBusHelper.register(this);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        initViewWithBundle(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
    }

    /**
     * True only when all three hold. For example, a prepared and visible fragment whose
     * mHasLoadedOnce is already true gives false.
     */
    protected boolean isReading() {
        return isPrepared && isVisibleToUser && !mHasLoadedOnce;
    }

    public void init() {

    }

    public void initViewWithBundle(Bundle bundle) {

    }

    public void showToast(String text) {
        // The host activity must be a BaseActivity, or this cast fails.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(text);
        }
    }

    public void showCenterProgressDialog(boolean isShow) {
        if (getActivity() != null) {
            // Showing is forwarded only while the fragment is resumed. Hiding is always forwarded,
            // so a paused fragment can still close the dialog.
            if (isShow) {
                if (!isResumed()) {
                    return;
                }

                ((BaseActivity) getActivity()).showCenterProgressDialog(isShow);
            } else {
                ((BaseActivity) getActivity()).showCenterProgressDialog(isShow);
            }
        }
    }

    public void openActivity(Class activity) {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), activity));
        }
    }

    public void openActivity(Class activity, Bundle bundle) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), activity);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void openActivityForResult(Class activity, int requestCode) {
        if (getActivity() != null) {
            startActivityForResult(new Intent(getActivity(), activity), requestCode);
        }
    }

    /**
     *
     * @param activity 要启动的Activity
     * @param bundle  启动下个Activity的Bundle对象
     * @param requestCode 请求码
     */
    public void openActivityForResult(Class activity, Bundle bundle, int requestCode){
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), activity);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set in onCreateView, which runs before onDestroyView for the same view.
        mUnbinder.unbind();

        // The presenter is detached but the field is kept. The next onCreateView replaces it with
        // a new one from setPresenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        //反注册消息总线
        EventBusHelper.unregister(this);

        // After this reset, isReading stays false until onActivityCreated sets isPrepared again.
        isPrepared = false;
        isVisibleToUser = false;
        mHasLoadedOnce = false;

    }

    /**
     * 初始化布局
     */
    public abstract int setLayoutId();

    /**
     * 初始化View
     */
    public abstract void initView(View view);

    public abstract T setPresenter();
}

/*
 * Shared base for screens that have a presenter. onCreate runs a fixed sequence: register on the
 * event bus, remove the title bar, lock portrait, join the activity manager, create and attach the
 * presenter, call init, set the layout, bind views, then call initView, initAMap and initData.
 * onDestroy undoes the registrations. Every launch passes through startActivityForResult, where a
 * one-second window blocks repeat launches of the same target. It also provides double-back exit
 * on MainActivity, a reusable centred progress dialog, and clearing of InputMethodManager's
 * references to a destroyed activity.
 */
package com.soldalix.gowithtravel.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.utils.LogUtil;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventBusHelper;
import com.soldalix.gowithtravel.view.activity.MainActivity;
import com.soldalix.gowithtravel.view.custom.CenterProgressDialog;

import java.lang.reflect.Field;

public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * These three fields are the record of the last launch. startActivityCheck sets them and
     * initTempParam resets them.
     */
    private boolean isStartingActivity = false;//Activity正在跳转，用于屏蔽快速点击
    private long mActivityJumpTime;
    private String mTempTargetClassName = "";//跳转的目标Activity类名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册事件
        EventBusHelper.register(this);

        // A window feature must be requested before the content view is set, so this has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置所有界面竖屏

        AppActivityManager.getInstance().addActivity(this);//添加到全局Activity管理器

        // The presenter is attached before init and before the layout, so init and initView can
        // already use mPresenter. A subclass that returns null gets no presenter.
        mPresenter = setPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        init();

        setContentView(setLayoutId());

        // initView runs after binding, so fields bound by ButterKnife are already set when it uses
        // them.
        ButterKnife.bind(this);

        initView();

        initAMap(savedInstanceState);

        initData();
    }

    /**
     * Activity routes startActivity and the two-argument startActivityForResult to this overload,
     * so every openActivity call is filtered here.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if(startActivityCheck(intent)){
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 屏蔽对同一Activity的快速重复跳转
     */
    private boolean startActivityCheck(Intent to) {
        LogUtil.d("startActivityCheck()");
        // Intents with no explicit component are never blocked.
        if(to.getComponent() == null){//没有目标组件，直接运行
            return true;
        }
        // Example: a launch of DetailActivity at t=0 records the name and time, returns true and
        // schedules a reset at about t=1000. A second tap at t=300 for the same class is blocked
        // because 0 >= 300-1000. A launch of a different class at t=300 passes and keeps the first
        // record.
        if(!isStartingActivity){//正常环境
            isStartingActivity = true;
            mActivityJumpTime = System.currentTimeMillis();
            mTempTargetClassName = to.getComponent().getClassName();
            LogUtil.d("startActivityCheck() isStartingActivity = " + isStartingActivity + "; mActivityJumpTime = " + mActivityJumpTime + "mTempTargetClassName = " + mTempTargetClassName);
            // The Handler uses the calling thread's looper, here the main thread, and clears the
            // record after 1000 ms so the next launch starts a fresh window.
            new Handler().postDelayed(() -> initTempParam(), 1000);
            return true;
        }else{
            boolean isSame = mTempTargetClassName.equals(to.getComponent().getClassName());
            //判断是否为快速双击
            if(isSame && mActivityJumpTime !=0 && !TextUtils.isEmpty(mTempTargetClassName) && mActivityJumpTime >= (System.currentTimeMillis()-1000)){
                LogUtil.d("startActivityCheck() 屏蔽快速点击");
                return false;
            }
            return true;
        }
    }

    /**
     * 还原默认数据
     */
    private void initTempParam(){
        LogUtil.d("initTempParam()");
        isStartingActivity = false;
        mActivityJumpTime = 0;
        mTempTargetClassName = "";
    }

    public void openActivity(Class activity){
        startActivity(new Intent(this, activity));
    }

    public void openActivity(Class activity, Bundle bundle){
        Intent intent = new Intent(this, activity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityForResult(Class activity, int requestCode){
        startActivityForResult(new Intent(this, activity), requestCode);
    }

    /**
     *
     * @param activity 要启动的Activity
     * @param bundle  启动下个Activity的Bundle对象
     * @param requestCode 请求码
     */
    public void openActivityForResult(Class activity, Bundle bundle, int requestCode){
        Intent intent = new Intent(this, activity);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 退出程序
     * 连续按两次，退出应用
     */
    protected long firstPressedTime;


    @Override
    public void onBackPressed() {
        // Example: the first press shows the tip and stores time t. A second press at t+1500 gives
        // 1500 < 2000, so the default back handling closes MainActivity. A press at t+2500 shows
        // the tip again and restarts the timer.
        if (this instanceof MainActivity) {
            if ((System.currentTimeMillis() - firstPressedTime) < 2000) {
                super.onBackPressed();
            } else {
                showToast(UiUtils.getString(R.string.ExitTip));
                // firstPressedTime starts at 0, so the very first press always shows the tip.
                firstPressedTime = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //反注册消息总线
        EventBusHelper.unregister(this);

        AppActivityManager.getInstance().removeActivity(this);

        // Runs after super.onDestroy so that input method fields pointing at this activity's views
        // can be cleared.
        fixInputMethodManagerLeak(this);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    /**
     * 解决InputMethodManager持有Activity引用导致的内存泄漏
     *
     * @param destContext 需要清除的内存上下文,在该activity中传this
     */
    private static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Reads these InputMethodManager fields by name through reflection. If a field is absent
        // or access fails, the error is printed and the loop goes on to the next name.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Only views whose context is this activity are set to null. The first view
                    // that belongs to another context stops the loop, and the remaining fields are
                    // left as they are.
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        break;// 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                    }

                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void showToast(String text) {
        UiUtils.showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示进度对话框
     */

    private CenterProgressDialog mCenterProgressWin;

    /**
     * Set in onCreate from setPresenter, and detached and set to null in onDestroy.
     */
    public P mPresenter;

    public CenterProgressDialog getCenterProgressWin() {
        return mCenterProgressWin;
    }

    /**
     * Replaces any previous dialog object with a new one bound to the given context.
     */
    public void initCenterProgressDialog(Context context) {
        LogUtil.i("initCenterProgressDialog()");
        if (null != mCenterProgressWin) {
            mCenterProgressWin = null;
            mCenterProgressWin = new CenterProgressDialog(context);
        } else {
            mCenterProgressWin = new CenterProgressDialog(context);
        }
    }

    public void initCenterProgressDialog(Context context, String msg) {
        if (null != mCenterProgressWin) {
            mCenterProgressWin = null;
            mCenterProgressWin = new CenterProgressDialog(context, msg);
        } else {
            mCenterProgressWin = new CenterProgressDialog(context, msg);
        }
    }

    /**
     * Showing is skipped once the activity is finishing. Any exception from showing or hiding is
     * logged, not thrown.
     */
    public void showCenterProgressDialog(boolean isShow) {
        LogUtil.i("showCenterProgressDialog() isShow = " + isShow);
        try {
            if (isShow) {
                if (isFinishing()) {
                    return;
                }
                showCenterProgressDialog();
            } else {
                closeCenterProgressDialog();
            }
        } catch (Exception e) {
            LogUtil.e("", e);
        }
    }

    private void closeCenterProgressDialog() {
        if (mCenterProgressWin != null && mCenterProgressWin.isShowing()) {
            mCenterProgressWin.dismiss();
        }
    }

    /**
     * Creates the dialog lazily on first show, with this activity as its context.
     */
    private void showCenterProgressDialog() {
        if (null != mCenterProgressWin) {
            if (!mCenterProgressWin.isShowing())
                mCenterProgressWin.show();
        } else {
            initCenterProgressDialog(BaseActivity.this);
            mCenterProgressWin.show();
        }
    }

    /**
     * Hook that runs after the presenter is attached and before the content view is set.
     */
    protected void init(){}

    /**
     * 得到布局ID，注意在初始化View之前一定要得到布局ID
     *
     * @return int
     */
    protected abstract int setLayoutId();

    protected abstract P setPresenter();

    protected abstract void initView();

    /**
     * Gets savedInstanceState and runs after initView and before initData.
     */
    protected void initAMap(Bundle savedInstanceState) {

    }

    protected void initData(){}
}

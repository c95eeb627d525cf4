/*
 * Splash screen that fades its content in and asks at run time for storage, phone-state and camera
 * permissions. It then opens either the main screen or the login screen, depending on the saved
 * login state. initView starts the fade, fills the permission list and calls checkPermissions,
 * which either moves on at once or requests the missing permissions. onRequestPermissionsResult
 * moves on only when none of them was denied. The move waits according to animationIsFinish and is
 * skipped if the activity is already finishing.
 */
package com.soldalix.gowithtravel.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.base.BaseActivity;
import com.soldalix.gowithtravel.base.BasePresenter;
import com.soldalix.gowithtravel.mvp.IViewCallback;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity{
    @BindView(R.id.cl_welcome_content)
    ConstraintLayout contentLayout;

    /**
     * This code is matched in onRequestPermissionsResult; results for any other request code are
     * ignored.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;// 请求多个权限
    /**
     * Filled by addPermissions. Each call appends all four names again, so the list relies on
     * initView calling it only once.
     */
    private List<String> needRequestPermissions = new ArrayList<>();
    /**
     * The entries of needRequestPermissions found denied at check time; onRequestPermissionsResult
     * counts only denials for names in this list.
     */
    private ArrayList<String> needRPDatas;

    /**
     * Set only by the fade's end callback; delayOpenActivity reads it to choose between no delay
     * and a full animationTime delay.
     */
    private boolean animationIsFinish = false;
    /**
     * In milliseconds; used both as the fade duration and as the wait before leaving while the
     * fade has not ended.
     */
    private int animationTime = 3000;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter<IViewCallback> setPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // 去掉标题栏并全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar for this splash window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 当Activity不为Task根Activity且由桌面图标以BROUGHT_TO_FRONT方式启动时，finish当前Activity
        if (!this.isTaskRoot()) {// 判断该Activity是不是任务栈的根Activity
            // 再判断是不是有Intent且有CATEGORY_LAUNCHER类别
            Intent intent = this.getIntent();
            // When this activity is not the root of its task and was started from the launcher
            // with ACTION_MAIN and BROUGHT_TO_FRONT, the existing task is simply being resumed, so
            // this extra splash finishes itself.
            if (intent != null
                    && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = intent.getAction();
                if (Intent.ACTION_MAIN.equals(action) // 如果Intent的Action是Intent.ACTION_MAIN
                        && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) { // 且含有Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT标志位
                    finish();// finish当前Activity
                }
                return;
            }
        }
    }

    @Override
    protected void initView() {
        //设置动画
        AlphaAnimation animation = new AlphaAnimation(0.0f,1.0f);
        // 0 to 1 alpha over animationTime, which is 3000 ms.
        animation.setDuration(animationTime);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only sets the flag. A jump scheduled earlier keeps the delay it was given.
                animationIsFinish = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentLayout.setAnimation(animation);
        //检测权限
        addPermissions();
        // Must come after addPermissions; on an empty list checkAllPermissions finds nothing
        // missing and the app moves on without asking.
        checkPermissions();
    }

    /**
     * 要检查的权限集合
     */
    private void addPermissions(){
        LogUtil.i("addPermissions()");
        needRequestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        needRequestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        needRequestPermissions.add(Manifest.permission.READ_PHONE_STATE);
        needRequestPermissions.add(Manifest.permission.CAMERA);
    }

    /**
     * 检查权限，并请求权限
     */
    private void checkPermissions(){
        // Runtime permission checks apply only from API 23 (M). Below that, permissions are
        // granted at install, so the flow goes straight to the next screen.
        LogUtil.i("checkPermission()");
        // 如果安卓版本大于等于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 要请求的权限
            needRPDatas = checkAllPermissions();
            // 如果没有需要请求的权限
            if (needRPDatas == null || needRPDatas.size() == 0) {
                // checkAllPermissions never returns null, so the empty list is the case that
                // applies here.
                judgeNeedJumpView();// 处理其他的操作 -- 进行计时页面的跳转等
            }
            // 如果有没有的权限
            else {
                // Only the missing permissions are requested; the answer comes back to
                // onRequestPermissionsResult with REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS.
                LogUtil.i("onCreate() " + "请求权限的数量为: " + needRPDatas.size());
                // 动态申请权限
                requestPermissions(needRPDatas.toArray(new String[0]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);// 请求多个权限,
            }
        } else {// 版本小于23
            judgeNeedJumpView();// 处理其他的操作 -- 进行计时页面的跳转等
        }
    }

    /**
     * Returns a new list of the needRequestPermissions entries that are denied right now, in their
     * original order; it is empty when all four are granted.
     */
    public ArrayList<String> checkAllPermissions() {
        LogUtil.i("checkAllPermissions()");
        ArrayList<String> list = new ArrayList<String>();
        for (String permission : needRequestPermissions) {// 检查出没有的权限,存入没有的权限的列表中
            if (checkMyPermission(permission)) {// 如果想要的权限没有开启，检测
                list.add(permission);
            }
        }
        return list;
    }

    // 动态检测是否有对应的权限,true表示没有给相应的权限
    private boolean checkMyPermission(String permission) {
        // Returns true when the permission is not granted, which is the opposite sense of a "has
        // permission" check.
        LogUtil.i("checkPermission() permission = " + permission);
        // checkSelfPermission yields either PERMISSION_GRANTED or PERMISSION_DENIED, so anything
        // other than DENIED counts as granted.
        return checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;// 检查权限,有则返回PackageManager.PERMISSION_GRANTED
    }

    // 权限请求的结果回调函数;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // Results arrive on the main thread, so judgeNeedJumpView and its Handler run there too.
        LogUtil.i("onRequestPermissionsResult() requestCode = " + requestCode);
        switch (requestCode) {// 根据请求码requestCode区分不同的请求
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                boolean getAllPermission = true;
                // grantResults[i] belongs to permissions[i]. For example, with [CAMERA,
                // READ_PHONE_STATE] and [GRANTED, DENIED], the second pass sets the flag to false;
                // a third entry would break out at once. Empty arrays skip the loop and leave the
                // flag true.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (!getAllPermission) {// 如果必需的有一个没有，直接跳出，因为没有获得所有权限
                        break;
                    }
                    // Only names that were in needRPDatas can clear the flag.
                    for (String dataPermission : needRPDatas) {
                        if (permission.equals(dataPermission)) {
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                getAllPermission = false;
                                break;
                            }
                        }
                    }
                }
                if (getAllPermission) {//获得了所有的权限
                    judgeNeedJumpView();
                }else{
                    // After any denial the user stays on this screen with a toast, and nothing
                    // asks for the permissions again.
                    showToast("权限请求失败请进入设置界面授权");
                }
                break;
        }
    }

    /**
     * 根据是否登录过来判断应该进入哪个view
     */
    private void judgeNeedJumpView(){
        LogUtil.i("judgeNeedJumpView()");
        if (CommonUtils.isHaveLogin(this)){
            // Stores the saved token in the shared static field before leaving.
            CommonUtils.LAST_LOGIN_TOKEN_CONTENT = CommonUtils.getLoginToken(this);
            delayOpenActivity(MainActivity.class);
        }else {
            delayOpenActivity(WxLoginActivity.class);
        }
    }

    /**
     * 通过Intent跳转到下一页
     */
    private void delayOpenActivity(Class activityClass){
        LogUtil.i("jump2MainActivity()");
        // If the fade has ended the jump happens at once; otherwise the wait is a full 3000 ms
        // from now, not the fade time still left. For example, permissions granted after 1 s still
        // wait 3000 ms, while permissions granted after 5 s wait 0 ms.
        int delayTime = animationIsFinish?0:animationTime;

        // A Handler created without a Looper uses the current thread's looper, which is the main
        // thread in both call paths.
        new Handler().postDelayed(()->{
            // 用户已经退出（按了返回键）时不再跳转
            if (isFinishing()) {
                // isFinishing is true after the user presses back or after init's finish, so no
                // screen is opened then.
                return;
            }
            // 跳转到下一个Activity
            openActivity(activityClass);
            // Finishing removes the splash, so pressing back on the next screen does not return
            // here.
            finish();
        }, delayTime);// 设置停留时间
    }
}

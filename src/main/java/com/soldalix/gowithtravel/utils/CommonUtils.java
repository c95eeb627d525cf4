/*
 * Static helpers used across the app. Login state is kept as one JSON string of
 * LoginCallbackData.DataBean in a private SharedPreferences file: saveLoginDataHandler writes it,
 * getSaveLoginData and getLoginToken read it back, and clearLoginData wipes it. The save and clear
 * methods also update LAST_LOGIN_TOKEN_CONTENT to match. The rest covers list helpers, keyboard
 * control, JPEG compression, process and package info, and opening the picture picker.
 */
package com.soldalix.gowithtravel.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.soldalix.gowithtravel.bean.LoginCallbackData;
import com.soldalix.gowithtravel.view.custom.BottomSelectDialogActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 当前登录的token, 启动时从保存的登录数据读出, 登录成功后更新, 退出登录后清空
     */
    public static String LAST_LOGIN_TOKEN_CONTENT = "";

    /**
     * The file holds only login data, so the clear() in clearLoginData wipes everything in it, not
     * just this key.
     */
    private static final String LOGIN_SP_NAME = "login_data";
    private static final String LOGIN_SP_KEY = "login_bean";

    /**
     * 保存登录数据 (以json保存在SharedPreferences中), 并记下token
     */
    public static void saveLoginDataHandler(Context context, LoginCallbackData.DataBean bean) {
        // The token is set in memory before the write; apply() saves to disk asynchronously, but
        // later reads of these preferences already see the new JSON.
        LAST_LOGIN_TOKEN_CONTENT = bean.getToken();
        getLoginSp(context).edit().putString(LOGIN_SP_KEY, new Gson().toJson(bean)).apply();
    }

    /**
     * 保存的登录数据, 没有时返回null
     */
    public static LoginCallbackData.DataBean getSaveLoginData(Context context) {
        String json = getLoginSp(context).getString(LOGIN_SP_KEY, null);
        // Gson rebuilds the bean from the stored JSON, and a missing key gives null rather than an
        // empty bean.
        return json == null ? null : new Gson().fromJson(json, LoginCallbackData.DataBean.class);
    }

    public static boolean isHaveLogin(Context context) {
        // Reads and parses the stored JSON on each call instead of using LAST_LOGIN_TOKEN_CONTENT,
        // so it reflects saved state even before that field is set.
        return !isEmptyString(getLoginToken(context));
    }

    /**
     * 保存的登录token, 没有时返回""
     */
    public static String getLoginToken(Context context) {
        LoginCallbackData.DataBean bean = getSaveLoginData(context);
        // A null bean and a null token both map to "", so callers only need isEmptyString.
        return bean == null || bean.getToken() == null ? "" : bean.getToken();
    }

    /**
     * 清除保存的登录数据和当前token
     */
    public static void clearLoginData(Context context) {
        LAST_LOGIN_TOKEN_CONTENT = "";
        getLoginSp(context).edit().clear().apply();
    }

    private static SharedPreferences getLoginSp(Context context) {
        return context.getSharedPreferences(LOGIN_SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 比较接口名, 例如 interfaceNameIsSame("order/list", api)
     */
    public static boolean interfaceNameIsSame(String expected, String api) {
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        return TextUtils.equals(expected, api);
    }

    /**
     * 添加到list, null以""代替 (签名参数里不能出现null)
     */
    @SuppressWarnings("unchecked")
    public static <T> void listAddAvoidNull(List<T> list, T item) {
        list.add(item != null ? item : (T) "");
    }

    /**
     * addAll, 任一list为null时不做处理
     */
    public static <T> void listAddAllAvoidNPE(List<T> list, List<? extends T> data) {
        // If either list is null the call silently does nothing and the target stays unchanged.
        if (list != null && data != null) {
            list.addAll(data);
        }
    }

    public static boolean isEmptyString(String str) {
        // Only null and length zero count as empty; a string such as " " does not.
        return str == null || str.length() == 0;
    }

    /**
     * 压缩为JPEG, 返回字节数据
     */
    public static byte[] compressImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 of 100 keeps the data smaller at some loss of detail; the in-memory stream
        // needs no closing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    public static void hideInputSoftKey(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so the view must be attached to a window for the
        // keyboard to hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInputSoftKey(Context context, View view) {
        // Focus comes first because showSoftInput works on the focused view; SHOW_IMPLICIT makes
        // the request one the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 当前进程名, 主进程的进程名等于包名
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            // Finds this pid among the running processes. If the list is null or has no match, it
            // falls back to Application.getProcessName on API 28 and up, and then to the package
            // name.
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        return name != null ? name : context.getPackageName();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 版本号 (versionCode)
     */
    public static int getVersionCode(Context context) {
        try {
            // Returns this package's versionCode, or 0 if NameNotFoundException is thrown.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 拍照/相册选择框, 选一张图片; 结果以Matisse的数据回到调用者的onActivityResult (requestCode 202)
     */
    public static void showTakePictureAndAlbumDialogNew(Activity activity) {
        showTakePictureAndAlbumDialogCustomNumber(activity, 1);
    }

    /**
     * 拍照/相册选择框, 最多选number张图片; 结果同上
     */
    public static void showTakePictureAndAlbumDialogCustomNumber(Activity activity, int number) {
        // maxSelectable carries the limit, for example 1 when called from
        // showTakePictureAndAlbumDialogNew, and 202 is the request code the caller checks in
        // onActivityResult.
        Intent intent = new Intent(activity, BottomSelectDialogActivity.class);
        intent.putExtra("maxSelectable", number);
        activity.startActivityForResult(intent, 202);
    }
}

/*
 * Static helpers that reach resources, toasts and screen density through MyApplication's context,
 * so they need no activity but do need that context to exist.
 */
package com.soldalix.gowithtravel.utils;

import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.soldalix.gowithtravel.application.MyApplication;

/**
 * 资源和界面相关的工具, 使用Application的Context
 */
public class UiUtils {

    public static String getString(int resId) {
        return MyApplication.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.getContext(), resId);
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(MyApplication.getContext(), text, duration).show();
    }

    /**
     * dp转px
     */
    public static int dip2px(float dpValue) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}

/*
 * Adjusts an Activity's window: translucent lets the layout draw under a transparent status bar,
 * and setStatusBarLightMode switches the bar's icons and text to dark.
 */
package com.soldalix.gowithtravel.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具: 透明状态栏, 状态栏深色字体和图标
 */
public class QMUIStatusBarHelper {

    /**
     * 内容延伸到状态栏下, 状态栏透明
     */
    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would keep a system scrim over the bar, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // OR-ing into the current visibility keeps the flags set earlier, such as the light-mode
        // flag, so the two methods can be called in either order.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏字体和图标为深色
     */
    public static void setStatusBarLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

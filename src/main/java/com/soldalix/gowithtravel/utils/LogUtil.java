/*
 * Wraps android.util.Log under one fixed tag; every call is dropped until init(true) turns the
 * static switch on, and init(false) turns it off again.
 */
package com.soldalix.gowithtravel.utils;

import android.util.Log;

/**
 * 日志工具, init(true)后才输出日志
 */
public class LogUtil {

    private static final String TAG = "GoWithTravel";
    private static boolean isShowLog = false;

    public static void init(boolean showLog) {
        isShowLog = showLog;
    }

    public static void d(String msg) {
        if (isShowLog) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (isShowLog) Log.i(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        if (isShowLog) Log.e(TAG, msg, tr);
    }
}

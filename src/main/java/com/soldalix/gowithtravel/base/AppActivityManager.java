/*
 * Keeps one process-wide stack of open activities; callers reach the single shared instance
 * through getInstance, push an activity with addActivity and take it out again with
 * removeActivity.
 */
package com.soldalix.gowithtravel.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 全局Activity管理器, 保存已打开的Activity
 */
public class AppActivityManager {

    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}

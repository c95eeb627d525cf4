/*
 * Runs once per process when the app starts, and does its setup only in the main process. There it
 * records itself as a global context and builds the Qiniu upload manager. It then sets up logging,
 * Glide image loading, the event bus and Bugly crash reporting before any activity runs. In any
 * other process the static context and QNUploadManager stay null.
 */
package com.soldalix.gowithtravel.application;

import android.app.Application;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.LogUtil;
import com.soldalix.gowithtravel.utils.eventbus.EventBusHelper;
import com.soldalix.gowithtravel.utils.imageloaderutils.GlideLoader;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoaderStrategy;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {

    /**
     * Set only in the main process's onCreate, so it is null before that and in every other
     * process.
     */
    private static MyApplication context;

    public static MyApplication getContext() {
        return context;
    }
    public static UploadManager QNUploadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = CommonUtils.getProcessName(this);
        // Android can start extra processes for the same app, and each one calls onCreate. The
        // main process's name equals the package name, so this check limits setup to that process.
        if (!processName.equals(getPackageName())) {
            //非主进程，不重复初始化
            return;
        }
        context = this;
        // 配置了qiniu_upload_host时，用http上传到这个主机；为空时用七牛默认的上传域名
        String uploadHost = getString(R.string.qiniu_upload_host);
        QNUploadManager = new UploadManager(uploadHost.isEmpty() ? new Configuration.Builder().build()
                : new Configuration.Builder().zone(new FixedZone(new String[]{uploadHost})).useHttps(false).build());
        LogUtil.init(false);
        // Puts Glide behind the shared ImageLoaderStrategy singleton, so later image loads through
        // that strategy use it.
        ImageLoaderStrategy.getInstance().setImageLoader(new GlideLoader());
        EventBusHelper.init();

        // 设置为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(true);
        // 初始化腾讯crashreport异常捕获sdk
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }
}

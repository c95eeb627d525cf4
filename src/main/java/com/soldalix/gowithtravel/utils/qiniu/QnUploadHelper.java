/*
 * Uploads image bytes through MyApplication's shared Qiniu upload manager under a random key,
 * reporting progress, success or failure to a single callback.
 */
package com.soldalix.gowithtravel.utils.qiniu;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadOptions;
import com.soldalix.gowithtravel.application.MyApplication;

import java.util.UUID;

/**
 * 七牛云图片上传
 */
public class QnUploadHelper {

    public interface UploadCallBack {
        void uploadSuccess(String key);

        void uploadProgress(String key, double percent);

        void uploadFail(String key, ResponseInfo info);
    }

    /**
     * 以唯一的key上传图片数据, 结果在主线程回调
     */
    public static void uploadPic(byte[] data, String token, UploadCallBack callBack) {
        // The random UUID makes the key practically unique, so one upload does not overwrite
        // another.
        String key = "gowith/" + UUID.randomUUID() + ".jpg";
        UploadOptions options = new UploadOptions(null, "image/jpeg", false, callBack::uploadProgress, null);
        MyApplication.QNUploadManager.put(data, key, token, (upKey, info, response) -> {
            // Both outcomes pass the key the upload reports, and a failure also gets the
            // ResponseInfo with its status and error.
            if (info.isOK()) {
                callBack.uploadSuccess(upKey);
            } else {
                callBack.uploadFail(upKey, info);
            }
        }, options);
    }
}

/*
 * Runs blocking OkHttp GETs on a new thread per call and reports back through the caller's
 * Handler. sendWxAPI sends the body as text in a Bundle, and getImage sends a decoded Bitmap as
 * msg.obj. Both go through get, which may swap the WeChat API host for a configured one. On an
 * IOException only a log line is written, and the Handler gets no message.
 */
package com.soldalix.gowithtravel.utils.wechat;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.application.MyApplication;
import com.soldalix.gowithtravel.utils.LogUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信接口请求：在子线程中GET，结果通过Handler发回
 */
public class NetworkUtil {

    private static final String WECHAT_API_HOST = "https://api.weixin.qq.com";

    /**
     * One client for all calls, so they share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 结果放在Bundle的"result"中。按ISO-8859-1转成字符串（一个字节一个字符），
     * WxLoginActivity取昵称时再把这些字节按UTF-8解码，中文昵称才不会乱码
     */
    public static void sendWxAPI(Handler handler, String url, int what) {
        new Thread(() -> {
            try {
                Bundle data = new Bundle();
                data.putString("result", new String(get(url), StandardCharsets.ISO_8859_1));
                Message msg = handler.obtainMessage(what);
                msg.setData(data);
                handler.sendMessage(msg);
            } catch (IOException e) {
                LogUtil.e("sendWxAPI failed: " + url, e);
            }
        }).start();
    }

    /**
     * 下载图片，Bitmap放在msg.obj中
     */
    public static void getImage(Handler handler, String url, int what) {
        new Thread(() -> {
            try {
                byte[] bytes = get(url);
                // decodeByteArray returns null for bytes that are not an image, and msg.obj then
                // holds that null.
                handler.sendMessage(handler.obtainMessage(what, BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
            } catch (IOException e) {
                LogUtil.e("getImage failed: " + url, e);
            }
        }).start();
    }

    private static byte[] get(String url) throws IOException {
        // 配置了wechat_api_host时，把微信接口的域名换成它
        String host = MyApplication.getContext().getString(R.string.wechat_api_host);
        // Only the leading scheme and host are replaced, and the path and query after them are
        // kept. An empty resource leaves every URL unchanged.
        if (!host.isEmpty() && url.startsWith(WECHAT_API_HOST)) {
            url = host + url.substring(WECHAT_API_HOST.length());
        }
        // execute blocks, which is why both callers run it on their own thread; try-with-resources
        // closes the response once its bytes are read.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }
}

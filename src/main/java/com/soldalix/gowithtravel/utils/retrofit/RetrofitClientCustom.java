/*
 * Builds, once per process, the OkHttp client and the Retrofit ApiServer that requests go through.
 * Each request first passes AddCookieInterceptor, which is given the stored cookies. The inline
 * interceptor then saves any Set-Cookie headers under the request host. It also turns every
 * non-2xx answer into an ErrorCallBackException carrying the body, and on 401 it posts event 105
 * before throwing.
 */
package com.soldalix.gowithtravel.utils.retrofit;

import android.content.Context;

import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.application.MyApplication;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.soldalix.gowithtravel.utils.retrofit.cookiesinterceptor.interceptor.AddCookieInterceptor;
import com.soldalix.gowithtravel.utils.retrofit.cookiesinterceptor.utils.CookiesUtil;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit客户端单例：请求带上保存的cookies，保存返回的cookies；
 * 非2xx的返回转成ErrorCallBackException，401时通知重新登录（事件105）
 */
public class RetrofitClientCustom {

    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * built instance.
     */
    private static volatile RetrofitClientCustom sInstance;

    private ApiServer mApiServer;

    private RetrofitClientCustom() {
        Context context = MyApplication.getContext();
        // The same CookiesUtil, backed by the preferences table cookies, is given to
        // AddCookieInterceptor and used by the saving step below.
        CookiesUtil cookiesUtil = new CookiesUtil(context, "cookies");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(AddCookieInterceptor.getInstance(cookiesUtil))
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    List<String> cookies = response.headers("Set-Cookie");
                    if (!cookies.isEmpty()) {
                        // Runs only when the response carries at least one Set-Cookie, and
                        // replaces that host's earlier set.
                        cookiesUtil.saveCookies(response.request().url().host(), cookies);
                    }
                    // The exception is thrown inside the interceptor chain, so Retrofit never
                    // parses an error body into a bean; the Observable receives it as onError.
                    if (!response.isSuccessful()) {
                        if (response.code() == 401) {
                            GlobalEventBus.getBus().post(new EventMessage(105));
                        }
                        throw new ErrorCallBackException("RequestErrorCallback", response.body().string());
                    }
                    return response;
                })
                .build();
        // The base URL comes from the api_base_url string resource; Gson parses the bodies, and
        // the RxJava2 adapter lets ApiServer methods return Observables.
        mApiServer = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    public static RetrofitClientCustom getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitClientCustom.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitClientCustom();
                }
            }
        }
        return sInstance;
    }

    public ApiServer getApiServer() {
        return mApiServer;
    }
}

/*
 * An OkHttp interceptor that adds one "Cookie" header to each outgoing request, built from the
 * cookies stored for the request's host, and then passes the rebuilt request down the chain. Only
 * one shared instance is kept, and the cookie store it reads is the one passed to the first
 * getInstance call.
 */
package com.soldalix.gowithtravel.utils.retrofit.cookiesinterceptor.interceptor;

import com.soldalix.gowithtravel.utils.retrofit.cookiesinterceptor.utils.AbsCookiesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookieInterceptor implements Interceptor {


    private static final String COOKIE = "Cookie";

    private static AddCookieInterceptor INSTANCE;

    private AbsCookiesUtil mUtil;

    private AddCookieInterceptor( AbsCookiesUtil util ){
        mUtil = util;
    }

    /**
     * Any later call ignores its argument and returns the first instance. The null check is not
     * synchronized.
     */
    public static AddCookieInterceptor getInstance( AbsCookiesUtil util){
        if(INSTANCE == null){
            INSTANCE = new AddCookieInterceptor(util);
        }
        return INSTANCE;
    }

    @Override
    public Response intercept( Chain chain) throws IOException {
        Request oldRequest = chain.request();

        String domain = oldRequest.url().host();

        Request.Builder builder = oldRequest.newBuilder();

        // The header is added only when both the host and the stored cookie string are non-empty.
        // Otherwise the request goes on unchanged.
        if(!domain.isEmpty()){

            String cookiesStr = mUtil.getCookiesListString(domain);

            if(!cookiesStr.isEmpty()){
                // addHeader appends rather than replaces, so any Cookie header already on the
                // request stays next to this one.
                builder.addHeader(COOKIE,cookiesStr);
            }
        }

        return chain.proceed(builder.build());

    }
}

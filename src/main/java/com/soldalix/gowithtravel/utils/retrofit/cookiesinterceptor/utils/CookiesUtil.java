/*
 * Joins a host's saved cookie strings into one header value, with duplicates removed. Storage
 * itself is handled by AbsCookiesUtil, which is set up with a context and a table name.
 */
package com.soldalix.gowithtravel.utils.retrofit.cookiesinterceptor.utils;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CookiesUtil extends AbsCookiesUtil {

    public CookiesUtil( Context context, String tableName ) {
        super(context, tableName);
    }

    @Override
    public String encodeCookies( List<String> cookies, String domain ) {

        StringBuilder cookiesVal = new StringBuilder();

        //cookies去重
        Set<String> mCookie = new HashSet<>();
        // Each string is split on ";" and the HashSet drops exact repeats, so the order is lost.
        // For example, ["a=1;b=2", "a=1"] becomes {a=1, b=2} and then "a=1;b=2" or "b=2;a=1". "
        // b=2" with a leading space still counts as different from "b=2".
        for (String item : cookies) {
            Collections.addAll(mCookie, item.split(";"));
        }

        for (Object item : mCookie) {
            cookiesVal.append(item).append(";");
        }

        // Strips the one trailing separator. An empty list gives "".
        int lastCharIndex = cookiesVal.lastIndexOf(";");
        if (lastCharIndex != -1 && cookiesVal.length() - 1 == lastCharIndex) {
            cookiesVal.deleteCharAt(lastCharIndex);
        }

        return cookiesVal.toString();    }

}

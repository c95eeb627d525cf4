/*
 * Keeps cookies per host in a private SharedPreferences file and returns them as one Cookie header
 * value. Subclasses choose the format in encodeCookies, which getCookiesListString calls only when
 * that host has at least one cookie stored.
 */
package com.soldalix.gowithtravel.utils.retrofit.cookiesinterceptor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 按域名（host）把cookies存在名为tableName的SharedPreferences中
 */
public abstract class AbsCookiesUtil {

    private SharedPreferences mPreferences;

    public AbsCookiesUtil(Context context, String tableName) {
        mPreferences = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
    }

    /**
     * 把保存的cookies拼成请求头Cookie的内容
     */
    public abstract String encodeCookies(List<String> cookies, String domain);

    /**
     * 保存服务器返回的Set-Cookie，替换该域名之前保存的cookies
     */
    public void saveCookies(String domain, List<String> cookies) {
        // The HashSet drops duplicate lines and their order; apply updates the in-memory value at
        // once and writes it to disk in the background.
        mPreferences.edit().putStringSet(domain, new HashSet<>(cookies)).apply();
    }

    /**
     * 该域名没有保存cookies时返回""
     */
    public String getCookiesListString(String domain) {
        Set<String> cookies = mPreferences.getStringSet(domain, null);
        if (cookies == null || cookies.isEmpty()) {
            return "";
        }
        return encodeCookies(new ArrayList<>(cookies), domain);
    }
}

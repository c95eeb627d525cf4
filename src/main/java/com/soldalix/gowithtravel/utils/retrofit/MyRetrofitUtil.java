/*
 * Builds the parameter string a request signature starts from (sign) and hashes text into a
 * lowercase MD5 hex digest (encryption).
 */
package com.soldalix.gowithtravel.utils.retrofit;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名工具
 */
public class MyRetrofitUtil {

    /**
     * 参数按key排序后拼成 k1=v1&k2=v2
     */
    public static String sign(Map<String, Object> paramMap) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys in String order, so maps with the same entries
        // always give the same text: for {b=2, a=1} the loop writes a=1&b=2. A null value is
        // written as null.
        for (Map.Entry<String, Object> entry : new TreeMap<>(paramMap).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * MD5（UTF-8字节），小写十六进制
     */
    public static String encryption(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte as two unsigned hex digits, so a byte of -1 gives ff, and the
                // 16-byte digest becomes 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Response whose data is a bare string, the upload token, rather than a nested object.
 */
package com.soldalix.gowithtravel.bean;

/**
 * qiniu/token 接口返回数据，data 为七牛上传 token
 */
public class QiNiuCallbackData extends BaseCallbackData {

    private String data;

    public String getData() {
        return data;
    }
}

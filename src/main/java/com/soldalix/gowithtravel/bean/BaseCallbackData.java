/*
 * Holds the code, msg and api fields that every typed response subclass inherits; getApi gives the
 * value that CommonUtils.interfaceNameIsSame compares against an expected endpoint name.
 */
package com.soldalix.gowithtravel.bean;

/**
 * 所有接口返回数据的公共部分：{"code": 200, "msg": "...", "api": "<接口名>", "data": ...}
 */
public class BaseCallbackData {

    private int code;
    private String msg;
    private String api;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getApi() {
        return api;
    }
}

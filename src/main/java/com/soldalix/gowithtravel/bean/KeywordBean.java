/*
 * Models the hot search keyword response, whose data wraps a plain list of keyword strings with
 * nothing else per entry.
 */
package com.soldalix.gowithtravel.bean;

import java.util.List;

/**
 * keyword 接口返回的热门搜索关键字
 */
public class KeywordBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}

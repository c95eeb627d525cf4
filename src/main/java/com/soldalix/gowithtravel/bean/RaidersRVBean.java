/*
 * Models the strategy list response as a list of items, each with id, title, thumb and view count.
 * CollectionRVBean wraps this same item type in each favourite, so a field added here shows up in
 * both responses.
 */
package com.soldalix.gowithtravel.bean;

import java.util.List;

/**
 * strategies 接口返回的攻略列表
 */
public class RaidersRVBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * 一条攻略（我的收藏中的 strategy 也用这个类型）
         */
        public static class ListsBean {
            private int id;
            private String title;
            private String thumb;
            private int view;                   //浏览次数

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public int getView() {
                return view;
            }
        }
    }
}

/*
 * Models the favourites response: data wraps a list of entries, and each entry pairs a strategy id
 * with the same item type that RaidersRVBean uses. A favourite therefore carries the whole list
 * item, not just its id.
 */
package com.soldalix.gowithtravel.bean;

import java.util.List;

/**
 * my/strategies 接口返回的我的收藏
 */
public class CollectionRVBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private int s_id;                   //攻略id
            private RaidersRVBean.DataBean.ListsBean strategy;

            public int getS_id() {
                return s_id;
            }

            public RaidersRVBean.DataBean.ListsBean getStrategy() {
                return strategy;
            }
        }
    }
}

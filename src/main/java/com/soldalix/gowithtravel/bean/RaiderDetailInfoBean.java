/*
 * Models one strategy's detail response: data.info carries the title, cover thumb, content body,
 * view count and collection state. Unlike the list item it has no id, and it adds content and
 * is_collect, so the caller must already know which strategy it asked for.
 */
package com.soldalix.gowithtravel.bean;

/**
 * strategy 接口返回的攻略详情
 */
public class RaiderDetailInfoBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String title;
            private String thumb;
            private String content;
            private int view;
            private int is_collect;             //0：未收藏

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getContent() {
                return content;
            }

            public int getView() {
                return view;
            }

            public int getIs_collect() {
                return is_collect;
            }
        }
    }
}

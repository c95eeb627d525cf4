/*
 * Models the trip list response: data holds trip entries with the poster's info, photos, times,
 * addresses, guide text and like state. The poster reuses UserInvitationInfoBean's user type, so
 * nickname and avatar are read through the same getters in the list and in the detail. is_follow
 * is the only field with a setter, so a like toggle can be recorded on the item in place.
 */
package com.soldalix.gowithtravel.bean;

import java.util.List;

/**
 * order/list 接口返回的结伴列表
 */
public class GoWithRVBean extends BaseCallbackData {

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
            private int id;
            private UserInvitationInfoBean.DataBean.InfoBean.UserInfoBean user_info;
            /**
             * This is one string, not a list, and it has to be split on commas to get the separate
             * URLs.
             */
            private String photos;              //逗号分隔的图片地址
            private String created_at;
            private String start_time;
            private String end_time;
            private String start_address;
            private String end_address;
            private String guide;
            /**
             * Zero means not liked, and setIs_follow can change it locally, while follow_count has
             * no setter and keeps the value the server sent.
             */
            private int is_follow;              //0：未点赞
            private int follow_count;

            public int getId() {
                return id;
            }

            public UserInvitationInfoBean.DataBean.InfoBean.UserInfoBean getUser_info() {
                return user_info;
            }

            public String getPhotos() {
                return photos;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getStart_address() {
                return start_address;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getGuide() {
                return guide;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public int getFollow_count() {
                return follow_count;
            }
        }
    }
}

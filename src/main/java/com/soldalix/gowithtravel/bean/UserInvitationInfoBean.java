/*
 * Models the trip detail response. InfoBean holds the trip fields and the nested types for users,
 * sign-ups and comments, all Serializable, so a whole InfoBean can be written into a Bundle; a new
 * nested field type must also be Serializable or writing fails at runtime. UserInfoBean is the
 * author type shared by list items, comments and replies. CommentsBean mixes server fields with
 * two local fields that track reply paging for each comment.
 */
package com.soldalix.gowithtravel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * order/show 接口返回的结伴详情；InfoBean 会放进 Bundle 传给编辑和@好友界面，所以可序列化
 */
public class UserInvitationInfoBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        /**
         * Only InfoBean and its nested types are Serializable; the outer DataBean and the response
         * are not, so only info itself can go into a Bundle.
         */
        public static class InfoBean implements Serializable {
            private int id;
            private UserInfoBean user_info;
            private String photos;              //逗号分隔的图片地址
            private String created_at;
            private String start_address;
            private String end_address;
            private String start_time;
            private String end_time;
            /**
             * Capacity of the trip, while is_partner is how many have already signed up; for
             * example, people 5 and is_partner 3 leave 2 places.
             */
            private int people;
            private String budget;
            private String cost_way;
            private String guide;
            private int is_partner;             //已报名人数
            private List<PartnersBean> partners;
            private List<CommentsBean> comments;

            public int getId() {
                return id;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public String getPhotos() {
                return photos;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getStart_address() {
                return start_address;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getPeople() {
                return people;
            }

            public String getBudget() {
                return budget;
            }

            public String getCost_way() {
                return cost_way;
            }

            public String getGuide() {
                return guide;
            }

            public int getIs_partner() {
                return is_partner;
            }

            public List<PartnersBean> getPartners() {
                return partners;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            /**
             * 用户信息（结伴列表、评论和回复也用这个类型）
             */
            public static class UserInfoBean implements Serializable {
                /**
                 * Nickname and avatar are the only fields, and since there are no setters the
                 * object stays read-only after parsing.
                 */
                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }

            /**
             * 报名的用户
             */
            public static class PartnersBean implements Serializable {
                /**
                 * A sign-up names its user with user_name rather than nickname, so it cannot reuse
                 * UserInfoBean.
                 */
                private String avatar;
                private String user_name;
                private String phone;
                private String reason;

                public String getAvatar() {
                    return avatar;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getReason() {
                    return reason;
                }
            }

            /**
             * One comment on the trip: id, author, text, time and replys come from JSON, while the
             * last two fields are local state.
             */
            public static class CommentsBean implements Serializable {
                private int id;
                private UserInfoBean user_info;
                private String content;
                private String created_at;
                /**
                 * Holds page 1 of the replies, which is why paging continues from page 2.
                 */
                private List<ReplysBean> replys;    //order/show 带回第一页回复
                //以下为本地字段：下一次要请求的回复页码，是否已显示全部回复
                private int replyPage = 2;
                /**
                 * Defaults to false, including after Gson parsing because the JSON has no such
                 * key; it changes only through setReplyIsShowAll and survives a Bundle round trip
                 * like any serialized field.
                 */
                private boolean replyIsShowAll;

                public int getId() {
                    return id;
                }

                public UserInfoBean getUser_info() {
                    return user_info;
                }

                public String getContent() {
                    return content;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public List<ReplysBean> getReplys() {
                    return replys;
                }

                public int getReplyPage() {
                    return replyPage;
                }

                /**
                 * replyPage starts at 2 from its initializer. Gson keeps that value because it
                 * builds CommentsBean through the implicit no-argument constructor and the JSON
                 * has no such key; for example, after page 2 is fetched a caller stores 3 here.
                 */
                public void setReplyPage(int replyPage) {
                    this.replyPage = replyPage;
                }

                public boolean isReplyIsShowAll() {
                    return replyIsShowAll;
                }

                public void setReplyIsShowAll(boolean replyIsShowAll) {
                    this.replyIsShowAll = replyIsShowAll;
                }
            }
        }
    }
}

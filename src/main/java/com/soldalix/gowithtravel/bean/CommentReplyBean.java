/*
 * Models one page of replies to a comment, each a ReplysBean, the same type that a comment carries
 * for its first replies in UserInvitationInfoBean.
 */
package com.soldalix.gowithtravel.bean;

import java.util.List;

/**
 * comment/list 接口返回的某条评论的回复（分页）
 */
public class CommentReplyBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ReplysBean> list;

        public List<ReplysBean> getList() {
            return list;
        }
    }
}

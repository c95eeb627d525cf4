/*
 * Binds each comment on an invitation with its avatar, nickname, text and send time, plus a nested
 * list of replies. When replies exist, they are copied into a fresh list and handed to a new
 * UserCommentRevertRvAdapter with a vertical layout. The show-more button appears unless the
 * comment is flagged as already showing all its replies. Taps on the reply label and the show-more
 * button are registered as child clicks for the hosting screen.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.ReplysBean;
import com.soldalix.gowithtravel.bean.UserInvitationInfoBean;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCommentRvAdapter extends BaseQuickAdapter<UserInvitationInfoBean.DataBean.InfoBean.CommentsBean, BaseViewHolder> {

    /**
     * Holds the reply list view of whichever row was bound last; it is reassigned on every bind of
     * a comment that has replies.
     */
    private RecyclerView revertContentRv;

    public UserCommentRvAdapter(List<UserInvitationInfoBean.DataBean.InfoBean.CommentsBean> data) {
        super(R.layout.item_all_comment_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInvitationInfoBean.DataBean.InfoBean.CommentsBean item) {
        ImageView userHeaderImg = helper.getView(R.id.iv_all_comment_userHeader);
        ImageLoadUtils.loadCircleImageWithUrl(mContext, item.getUser_info().getAvatar(), R.drawable.ic_head_photo_default, userHeaderImg);
        helper.setText(R.id.tv_all_comment_userName, item.getUser_info().getNickname());
        helper.setText(R.id.tv_all_comment_content, item.getContent());
        helper.setText(R.id.tv_all_comment_sendTime, item.getCreated_at());

        // getReplys() is read without a null check, so the bean must supply a list. Each branch
        // sets both the button and the reply list visibility, because rows are recycled between
        // comments with and without replies.
        if (item.getReplys().size() > 0) {
            List<ReplysBean> replyList = new ArrayList<>();
            revertContentRv = helper.getView(R.id.rv_all_comment_revertContent);
            // listAddAllAvoidNPE fills a new list from the bean's replies, so the inner adapter
            // gets its own list object rather than the bean's.
            CommonUtils.listAddAllAvoidNPE(replyList, item.getReplys());
            UserCommentRevertRvAdapter mUserCommentRevertRvAdapter = new UserCommentRevertRvAdapter(replyList);
            if (item.isReplyIsShowAll()) {
                helper.setVisible(R.id.tv_all_comment_lockMoreBtn, false);
            } else {
                helper.setVisible(R.id.tv_all_comment_lockMoreBtn, true);
            }
            // A new layout manager and adapter are attached on every bind, so the nested list
            // always shows the current comment's replies and never the previous row's.
            revertContentRv.setLayoutManager(new LinearLayoutManager(mContext));
            revertContentRv.setAdapter(mUserCommentRevertRvAdapter);
            helper.setVisible(R.id.rv_all_comment_revertContent, true);
        } else if (item.getReplys().size() == 0) {
            helper.setVisible(R.id.tv_all_comment_lockMoreBtn, false);
            helper.setVisible(R.id.rv_all_comment_revertContent, false);
        }
        helper.addOnClickListener(R.id.tv_all_comment_revertLabel);
        helper.addOnClickListener(R.id.tv_all_comment_lockMoreBtn);
    }
}

/*
 * Renders each reply under a comment as one line: the replier's nickname, a colon and a space,
 * then the reply text, such as "nick: text".
 */
package com.soldalix.gowithtravel.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.ReplysBean;

import java.util.List;

public class UserCommentRevertRvAdapter extends BaseQuickAdapter<ReplysBean, BaseViewHolder> {
    public UserCommentRevertRvAdapter(List<ReplysBean> data) {
        super(R.layout.item_comment_revert_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplysBean item) {
        helper.setText(R.id.tv_item_comment_revert_content, item.getUser_info().getNickname() + ": " + item.getContent());
    }
}

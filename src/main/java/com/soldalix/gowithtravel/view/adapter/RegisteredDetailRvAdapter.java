/*
 * Lists the partners registered for an invitation, one row each, with a circular avatar, the user
 * name, a phone number and the stated reason.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.UserInvitationInfoBean;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

public class RegisteredDetailRvAdapter extends BaseQuickAdapter<UserInvitationInfoBean.DataBean.InfoBean.PartnersBean, BaseViewHolder> {
    public RegisteredDetailRvAdapter(List<UserInvitationInfoBean.DataBean.InfoBean.PartnersBean> data) {
        super(R.layout.item_lock_at_friend_content_rv, data);
    }

    /**
     * The avatar URL goes straight to the loader with the default head photo as placeholder.
     * Unlike the feed adapter, there is no empty check first. All four fields are set on every
     * bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserInvitationInfoBean.DataBean.InfoBean.PartnersBean item) {
        ImageView img = helper.getView(R.id.iv_item_friendHeader);
        ImageLoadUtils.loadCircleImageWithUrl(mContext, item.getAvatar(), R.drawable.ic_head_photo_default, img);
        helper.setText(R.id.tv_item_friendName, item.getUser_name());
        helper.setText(R.id.tv_item_friendContact, item.getPhone());
        helper.setText(R.id.tv_item_causeContent, item.getReason());
    }
}

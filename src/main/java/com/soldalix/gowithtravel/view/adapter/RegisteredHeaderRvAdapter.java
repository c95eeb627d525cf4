/*
 * Shows the same partner list as RegisteredDetailRvAdapter in compact form. Each item gets one
 * circular avatar with the default head photo as placeholder, and no other fields are bound.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.UserInvitationInfoBean;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

public class RegisteredHeaderRvAdapter extends BaseQuickAdapter<UserInvitationInfoBean.DataBean.InfoBean.PartnersBean, BaseViewHolder> {
    public RegisteredHeaderRvAdapter(List<UserInvitationInfoBean.DataBean.InfoBean.PartnersBean> data) {
        super(R.layout.item_registered_header_rv, data);
    }

    /**
     * Only the avatar is bound and no child clicks are registered, so the row carries no
     * interaction of its own from this adapter.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserInvitationInfoBean.DataBean.InfoBean.PartnersBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_registered_header_content);
        ImageLoadUtils.loadCircleImageWithUrl(mContext, item.getAvatar(), R.drawable.ic_head_photo_default, imageView);
    }
}

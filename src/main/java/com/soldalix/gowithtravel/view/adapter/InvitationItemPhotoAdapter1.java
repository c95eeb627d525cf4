/*
 * Fills the photo grid of a feed post that has two or more photos. Each URL loads into its own
 * rounded image view with radius 5, and the welcome icon is the placeholder.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

public class InvitationItemPhotoAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
    public InvitationItemPhotoAdapter1(List<String> data) {
        super(R.layout.item_invitation_icon_rv1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_user_invitation_petPhoto);
        ImageLoadUtils.loadRoundedImageWithUrl(mContext, item, 5, R.drawable.ic_welcome_icon, iv);
    }
}

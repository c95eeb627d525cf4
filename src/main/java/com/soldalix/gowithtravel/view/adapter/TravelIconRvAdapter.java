/*
 * Shows the photos picked for a travel post together with an add tile, using each item's isAddIcon
 * flag to decide which of the two a row shows.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.UploadPhotoBean;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

public class TravelIconRvAdapter extends BaseQuickAdapter<UploadPhotoBean, BaseViewHolder> {
    public TravelIconRvAdapter(List<UploadPhotoBean> data) {
        super(R.layout.item_travel_pic_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadPhotoBean item) {
        // The add tile gets a fixed icon and a hidden delete button, while a real photo loads
        // center-cropped and shows the button. Both branches set the visibility because rows are
        // recycled between the two kinds. The delete button is registered as a child click on
        // every row.
        if (item.isAddIcon()) {
            helper.setImageResource(R.id.iv_item_restroom_pic_content, R.drawable.ic_travel_icon_add);
            helper.setVisible(R.id.iv_item_restroom_pic_deleteBtn, false);
        } else {
            ImageView imageView = helper.getView(R.id.iv_item_restroom_pic_content);
            ImageLoadUtils.loadImageWithCenterCrop(mContext, item.getImgUrl(), imageView);
            helper.setVisible(R.id.iv_item_restroom_pic_deleteBtn, true);
        }
        helper.addOnClickListener(R.id.iv_item_restroom_pic_deleteBtn);
    }
}

/*
 * Binds menu-style rows that pair a local image with a text label.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.OtherViewItemBean;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

public class OtherItemRvAdapter extends BaseQuickAdapter<OtherViewItemBean, BaseViewHolder> {
    public OtherItemRvAdapter(List<OtherViewItemBean> data) {
        super(R.layout.item_self_other_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherViewItemBean item) {
        ImageView itemImg = helper.getView(R.id.iv_self_rv_item_icon);
        // The image is a drawable resource id, not a URL, yet it still goes through the shared
        // loader, so these rows load images the same way the remote-image rows do.
        ImageLoadUtils.loadImage(mContext, item.getImgResId(), itemImg);
        helper.setText(R.id.tv_self_rv_item_content, item.getContent());
    }
}

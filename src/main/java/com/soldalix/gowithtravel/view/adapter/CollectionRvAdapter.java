/*
 * Binds each collected entry into a row that reuses the guide list layout, reading the thumbnail,
 * title and view count from the entry's nested strategy object rather than from the entry itself.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.CollectionRVBean;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

public class CollectionRvAdapter extends BaseQuickAdapter<CollectionRVBean.DataBean.ListsBean, BaseViewHolder> {
    public CollectionRvAdapter(List<CollectionRVBean.DataBean.ListsBean> data) {
        super(R.layout.item_fragment_raiders_rv, data);
    }

    /**
     * An empty thumbnail skips the network load and shows the bundled welcome icon directly.
     * Otherwise the image loads with a corner radius of 5 and the same icon as placeholder. The
     * title and view count are set after the image in both branches.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectionRVBean.DataBean.ListsBean item) {
        ImageView imgView = helper.getView(R.id.iv_item_raiders_pic);
        if (CommonUtils.isEmptyString(item.getStrategy().getThumb())) {
            imgView.setImageResource(R.drawable.ic_welcome_icon);
        } else {
            ImageLoadUtils.loadRoundedImageWithUrl(mContext, item.getStrategy().getThumb(), 5, R.drawable.ic_welcome_icon, imgView);
        }
        helper.setText(R.id.tv_item_raiders_title, item.getStrategy().getTitle());
        helper.setText(R.id.tv_item_raiders_readNumber, "浏览" + item.getStrategy().getView());
    }
}

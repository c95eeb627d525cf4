/*
 * Binds each guide entry into a row with a rounded thumbnail, title and view count.
 * CollectionRvAdapter uses the same layout and view ids but reads these fields through a nested
 * object.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.RaidersRVBean;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;

import java.util.List;

public class RaidersRvAdapter extends BaseQuickAdapter<RaidersRVBean.DataBean.ListsBean, BaseViewHolder> {
    public RaidersRvAdapter(List<RaidersRVBean.DataBean.ListsBean> data) {
        super(R.layout.item_fragment_raiders_rv, data);
    }

    /**
     * A thumbnail that CommonUtils.isEmptyString reports as empty is replaced by the welcome icon
     * without starting a load. The view count follows a fixed prefix, so a count of 12 reads as
     * that prefix followed by 12.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, RaidersRVBean.DataBean.ListsBean item) {
        ImageView imgView = helper.getView(R.id.iv_item_raiders_pic);
        if (CommonUtils.isEmptyString(item.getThumb())) {
            imgView.setImageResource(R.drawable.ic_welcome_icon);
        } else {
            ImageLoadUtils.loadRoundedImageWithUrl(mContext, item.getThumb(), 5, R.drawable.ic_welcome_icon, imgView);
        }
        helper.setText(R.id.tv_item_raiders_title, item.getTitle());
        helper.setText(R.id.tv_item_raiders_readNumber, "浏览" + item.getView());
    }
}

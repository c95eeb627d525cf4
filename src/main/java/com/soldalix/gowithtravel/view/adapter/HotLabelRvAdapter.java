/*
 * Shows each pet label's text in a list row, setting a fixed dark text color on every bind so that
 * each row looks the same whatever it showed before.
 */
package com.soldalix.gowithtravel.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.PetLabelRvBean;
import com.soldalix.gowithtravel.utils.UiUtils;

import java.util.List;

public class HotLabelRvAdapter extends BaseQuickAdapter<PetLabelRvBean, BaseViewHolder> {

    public HotLabelRvAdapter(List<PetLabelRvBean> data) {
        super(R.layout.item_hot_label_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetLabelRvBean item) {
        helper.setText(R.id.tv_user_invitation_petLabel, item.getContent());
        helper.setTextColor(R.id.tv_user_invitation_petLabel, UiUtils.getColor(R.color.black_text_404040));
    }
}

/*
 * Renders a plain list of string labels for a bottom dialog, coloring the delete and
 * cancel-collection options apart from all the others.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.utils.UiUtils;

import java.util.List;

public class DialogItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DialogItemAdapter(@Nullable List<String> data) {
        super(R.layout.item_takepicture_album_dialog, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // TextUtils.equals compares against resource strings in the current locale, so only a
        // label that matches one of those two texts exactly gets the other color. Every other
        // label is reset to the dark text color, which a recycled row needs after showing a
        // highlighted option.
        if (TextUtils.equals(item, UiUtils.getString(R.string.Common_Label_Delete)) || TextUtils.equals(item, UiUtils.getString(R.string.MapView_Label_CancelCollection))) {
            helper.setTextColor(R.id.tv_bottom_dialog_item, UiUtils.getColor(R.color.Examine_Status_NoPass));
        } else {
            helper.setTextColor(R.id.tv_bottom_dialog_item, UiUtils.getColor(R.color.black_text_404040));
        }
        helper.setText(R.id.tv_bottom_dialog_item, item);
    }
}

/*
 * Binds each travel-companion post into a feed row with an avatar, an inner grid of photos, trip
 * dates and addresses, and a thumbs-up state with its count. getPhotoData splits the
 * comma-separated photo string, and the number of URLs sets both the grid span and which of the
 * two photo adapters fills the nested RecyclerView. Taps on the thumbs-up and the photo overlay
 * are registered as child clicks, so the hosting screen receives them through the base adapter.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.gowithtravel.R;
import com.soldalix.gowithtravel.bean.GoWithRVBean;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.imageloaderutils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class GoWithRvAdapter extends BaseQuickAdapter<GoWithRVBean.DataBean.ListsBean, BaseViewHolder> {

    /**
     * Holds the nested photo list of whichever row was bound last; it is reassigned on every bind
     * of a post that has photos.
     */
    private RecyclerView photosRv;
    private InvitationItemPhotoAdapter mInvitationItemPhotoAdapter;
    private InvitationItemPhotoAdapter1 mInvitationItemPhotoAdapter1;

    public GoWithRvAdapter(List<GoWithRVBean.DataBean.ListsBean> data) {
        super(R.layout.item_fragment_home_sub_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoWithRVBean.DataBean.ListsBean item) {
        ImageView userHeaderImg = helper.getView(R.id.iv_home_sub_rv_userHeader);
        // getAvatar() is called with no null check, so the bean must supply a non-null string; an
        // empty one shows the default head photo instead of starting a load.
        if (item.getUser_info().getAvatar().isEmpty()) {
            userHeaderImg.setImageResource(R.drawable.ic_head_photo_default);
        } else {
            ImageLoadUtils.loadCircleImageWithUrl(mContext, item.getUser_info().getAvatar(), R.drawable.ic_head_photo_default, userHeaderImg);
        }

        //Photos
        if (!CommonUtils.isEmptyString(item.getPhotos())) {
            photosRv = helper.getView(R.id.rv_home_sub_rv_petIconContent);
            // A recycled row's spacing is dropped, so only this post's span count is used.
            if (photosRv.getItemDecorationCount() > 0) {
                photosRv.removeItemDecorationAt(0);
            }
            List<String> photosList = getPhotoData(item.getPhotos());
            int spanCount = getPhotoData(item.getPhotos()).size();
            // With one photo, the grid has a single column, no spacing and the single-photo
            // adapter. With three photos, for example, it gets three columns, 10dp gaps from
            // SpaceItemDecoration and the multi-photo adapter. An empty list matches neither
            // branch.
            if (spanCount == 1) {
                photosRv.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                mInvitationItemPhotoAdapter = new InvitationItemPhotoAdapter(photosList);
                photosRv.setAdapter(mInvitationItemPhotoAdapter);
            } else if (spanCount >= 1) {
                photosRv.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                photosRv.addItemDecoration(new SpaceItemDecoration(UiUtils.dip2px(10), spanCount));
                mInvitationItemPhotoAdapter1 = new InvitationItemPhotoAdapter1(photosList);
                photosRv.setAdapter(mInvitationItemPhotoAdapter1);
            }
        } else {
            // A recycled row may still hold the previous post's photos.
            ((RecyclerView) helper.getView(R.id.rv_home_sub_rv_petIconContent)).setAdapter(null);
        }
        helper.setText(R.id.tv_home_sub_rv_userName, item.getUser_info().getNickname());
        helper.setText(R.id.tv_home_sub_rv_date, item.getCreated_at());
        helper.setText(R.id.tv_home_sub_rv_travelTime, "旅行时间: " + item.getStart_time() + "~" + item.getEnd_time());
        // Only state 0 shows the unselected icon and registers the thumbs-up as a child click
        // here. States 1 and 2 both show the selected icon, and any other value leaves the icon as
        // it was.
        if (item.getIs_follow() == 0) {
            helper.setImageResource(R.id.iv_home_sub_rv_thumbsUp, R.drawable.ic_thumb_up_normal);
            helper.addOnClickListener(R.id.iv_home_sub_rv_thumbsUp);
        } else if (item.getIs_follow() == 1) {
            helper.setImageResource(R.id.iv_home_sub_rv_thumbsUp, R.drawable.ic_thumb_up_selected);
        } else if (item.getIs_follow() == 2) {
            helper.setImageResource(R.id.iv_home_sub_rv_thumbsUp, R.drawable.ic_thumb_up_selected);
        }
        helper.setText(R.id.tv_home_sub_rv_travelDestAdd, "旅行目的: " + item.getEnd_address());
        helper.setText(R.id.tv_home_sub_rv_addIntro, item.getGuide());
        helper.setText(R.id.tv_home_sub_rv_locationContent, item.getStart_address());
        helper.setText(R.id.tv_home_sub_rv_thumbsUpNumber, String.valueOf(item.getFollow_count()));
        helper.addOnClickListener(R.id.view_home_sub_rv_petIcon_OverView);
    }

    /**
     * Splits on commas and passes each piece to CommonUtils.listAddAvoidNull. String.split drops
     * trailing empty pieces, so "a.jpg,b.jpg," yields at most two entries. A new list is built on
     * each call and becomes the photo adapter's data.
     */
    private List<String> getPhotoData(String photosStr) {
        List<String> photoList = new ArrayList<>();
        String[] splitStrArray = photosStr.split(",");
        for (String s : splitStrArray) {
            CommonUtils.listAddAvoidNull(photoList, s);
        }
        return photoList;
    }
}

/*
 * Implements the loader contract with Glide, building one request per call that is tied to the
 * lifecycle of the given context.
 */
package com.soldalix.gowithtravel.utils.imageloaderutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.soldalix.gowithtravel.utils.UiUtils;

/**
 * 使用Glide加载图片
 */
public class GlideLoader implements BaseImageLoaderStrategy {

    @Override
    public void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    @Override
    public void loadImageWithCenterCrop(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).centerCrop().into(imageView);
    }

    @Override
    public void loadCircleImage(Context context, String url, int placeholderResId, ImageView imageView) {
        // circleCropTransform crops the image to a circle, and the same placeholder resource is
        // shown while loading and when loading fails.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderResId).error(placeholderResId))
                .into(imageView);
    }

    @Override
    public void loadRoundedImage(Context context, String url, int radiusDp, int placeholderResId, ImageView imageView) {
        // CenterCrop comes before RoundedCorners so the corners are cut from the already cropped
        // bitmap. The radius is converted from dp; for example, 8 dp at density 2 gives 16.5,
        // which truncates to 16 px.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(UiUtils.dip2px(radiusDp)))
                        .placeholder(placeholderResId).error(placeholderResId))
                .into(imageView);
    }
}

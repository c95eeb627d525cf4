/*
 * Static facade that looks up the loader held by ImageLoaderStrategy on every call and forwards to
 * it. setImageLoader must therefore run before any image is loaded, or getLoader returns null and
 * the call throws NullPointerException.
 */
package com.soldalix.gowithtravel.utils.imageloaderutils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载入口, 交给ImageLoaderStrategy中设置的加载器
 */
public class ImageLoadUtils {

    private static BaseImageLoaderStrategy getLoader() {
        return ImageLoaderStrategy.getInstance().getImageLoader();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        getLoader().loadImage(context, url, imageView);
    }

    /**
     * This overload passes a resource id as the model, boxed to Integer, which Glide loads as a
     * resource.
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        getLoader().loadImage(context, resId, imageView);
    }

    public static void loadImageWithCenterCrop(Context context, String url, ImageView imageView) {
        getLoader().loadImageWithCenterCrop(context, url, imageView);
    }

    /**
     * 圆形图片, 加载中和失败时显示placeholderResId
     */
    public static void loadCircleImageWithUrl(Context context, String url, int placeholderResId, ImageView imageView) {
        getLoader().loadCircleImage(context, url, placeholderResId, imageView);
    }

    /**
     * 圆角图片 (radius单位dp), 加载中和失败时显示placeholderResId
     */
    public static void loadRoundedImageWithUrl(Context context, String url, int radius, int placeholderResId, ImageView imageView) {
        getLoader().loadRoundedImage(context, url, radius, placeholderResId, imageView);
    }
}

/*
 * Contract for an image loading backend: plain and center-cropped loads accept any model, while
 * circle and rounded loads take a URL and a placeholder resource, with the rounding radius given
 * in dp.
 */
package com.soldalix.gowithtravel.utils.imageloaderutils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载策略, 由具体的图片加载框架实现; model为图片url或资源id
 */
public interface BaseImageLoaderStrategy {

    void loadImage(Context context, Object model, ImageView imageView);

    void loadImageWithCenterCrop(Context context, Object model, ImageView imageView);

    void loadCircleImage(Context context, String url, int placeholderResId, ImageView imageView);

    void loadRoundedImage(Context context, String url, int radiusDp, int placeholderResId, ImageView imageView);
}

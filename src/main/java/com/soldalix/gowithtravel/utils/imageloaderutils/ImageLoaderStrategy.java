/*
 * Single shared holder of the active image loader; setImageLoader replaces it for all later
 * ImageLoadUtils calls, and getImageLoader returns null until one has been set.
 */
package com.soldalix.gowithtravel.utils.imageloaderutils;

/**
 * 持有全局使用的图片加载器 (MyApplication中设置)
 */
public class ImageLoaderStrategy {

    private static final ImageLoaderStrategy INSTANCE = new ImageLoaderStrategy();
    private BaseImageLoaderStrategy mImageLoader;

    public static ImageLoaderStrategy getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(BaseImageLoaderStrategy imageLoader) {
        mImageLoader = imageLoader;
    }

    public BaseImageLoaderStrategy getImageLoader() {
        return mImageLoader;
    }
}

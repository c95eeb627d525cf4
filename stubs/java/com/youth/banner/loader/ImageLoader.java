package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for Banner 1.x (com.youth.banner.loader.ImageLoader), written for this app: shows one
 * banner image (path is an element of the list given to Banner.setImages) in the image view.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

package com.youth.banner;

import android.view.Gravity;

/**
 * Stand-in for Banner 1.x (com.youth.banner.BannerConfig), written for this app with only the
 * constants it uses.
 */
public class BannerConfig {
    /** Style: one dot per image under the pictures. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred horizontally. */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}

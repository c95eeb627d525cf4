package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.x (com.youth.banner.listener.OnBannerListener), written for this app:
 * called with the position of the image that was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

/*
 * Shows one image at a time in a single image view that can't be swiped, unlike Banner 1.x, which
 * pages through a swipeable ViewPager.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Banner 1.x (com.youth.banner.Banner), written for this app with only the members it
 * calls: shows the images one at a time through the image loader, with a row of dots, and with
 * auto-play moves to the next image every delay.
 */
public class Banner extends FrameLayout {

    private final ImageView mImageView;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Auto-play only swaps the image on a timer; touching the banner doesn't pause it as it does
     * in Banner 1.x.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            showImage(mCurrent + 1);
            mHandler.postDelayed(this, mDelayTime);
        }
    };
    private int mBannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int mIndicatorGravity = BannerConfig.CENTER;
    private ImageLoader mImageLoader;
    private List<?> mImages = new ArrayList<>();
    private boolean mIsAutoPlay = true;
    private int mDelayTime = 2000;
    private OnBannerListener mListener;
    private int mCurrent;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.OnBannerClick(mCurrent);
            }
        });
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    /** Only Transformer.Default exists: the next image replaces the current one. */
    public Banner setBannerAnimation(Transformer transformer) {
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Called last, after the setters; calling it again restarts with the images set now. */
    public Banner start() {
        mHandler.removeCallbacks(mAutoPlayTask);
        mIndicator.removeAllViews();
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | mIndicatorGravity;
        int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
        params.bottomMargin = dotSize;
        if (mBannerStyle == BannerConfig.CIRCLE_INDICATOR && mImages.size() > 1) {
            for (int i = 0; i < mImages.size(); i++) {
                View dot = new View(getContext());
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                dot.setBackground(circle);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                dotParams.setMargins(dotSize / 2, 0, dotSize / 2, 0);
                mIndicator.addView(dot, dotParams);
            }
        }
        mIndicator.setLayoutParams(params);
        if (mImages.isEmpty()) {
            mImageView.setImageDrawable(null);
            return this;
        }
        showImage(0);
        if (mIsAutoPlay && mImages.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
        return this;
    }

    private void showImage(int position) {
        mCurrent = position % mImages.size();
        mImageLoader.displayImage(getContext(), mImages.get(mCurrent), mImageView);
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((GradientDrawable) mIndicator.getChildAt(i).getBackground()).setColor(i == mCurrent ? Color.WHITE : 0x88FFFFFF);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }
}

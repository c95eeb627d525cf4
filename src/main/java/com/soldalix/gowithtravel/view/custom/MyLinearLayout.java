/*
 * A LinearLayout that lays itself out as a square sized from the width it is offered.
 */
package com.soldalix.gowithtravel.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context) {
        super(context);
    }

    // Measures as a square whose side equals the measured width.
    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // With 0 as the default, getDefaultSize returns the spec's size for AT_MOST and EXACTLY,
        // and 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Both axes then get an EXACTLY spec of that width, so an offer of 300 by 500 lays out
        // children in 300 by 300.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}

/*
 * A RelativeLayout whose height is derived from its measured width and a width/height ratio. The
 * ratio is read from the relative_ratios attribute or set later through setScale.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.common.base.R;

/**
 * 比例的RelativeLayout
 */
public class RatioRelativeLayout extends RelativeLayout {
    private float scale; // 比例，宽/高

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RatioRelativeLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    private void readAttributes (Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
            scale = a.getFloat(R.styleable.RatioRelativeLayout_relative_ratios, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Scales below 0.001 in magnitude, including the default 0, count as unset, which also
        // avoids dividing by zero. Otherwise height = width / scale, exactly, so 300px at 1.5
        // gives 200px.
        if ((int) (1000 * scale) != 0 )
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / scale), MeasureSpec.EXACTLY));
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * The new layout pass recomputes the height from the new scale.
     */
    public void setScale(float scale){
        this.scale = scale;
        postInvalidate();
        requestLayout();
    }


}

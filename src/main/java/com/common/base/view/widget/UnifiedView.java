package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the scaled image views: a FrameLayout whose height follows its width by the scale, keyed
 * as RoundAngleImageView.CornerRatio (0 16:9, the default; 1 4:3; 2 2.5:1; 3 7.7:2; 4 1:1; any
 * other keeps the parent's height).
 */
public class UnifiedView extends FrameLayout {
    private static final double[] WIDTH_TO_HEIGHT = {16d / 9d, 4d / 3d, 2.5d, 3.85d, 1d};
    private int scale;

    public UnifiedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getScale() {
        return scale;
    }

    public void setScale(RoundAngleImageView.CornerRatio scale) {
        this.scale = scale.value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale >= 0 && scale < WIDTH_TO_HEIGHT.length) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / WIDTH_TO_HEIGHT[scale]), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Rebuilds a horizontal row of up to three centre-cropped image views from a list of addresses.
 * Each view is 80 dp tall, and weight 1 with width 0 makes them share the width equally.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.base.util.ImageLoader;
import com.galbetra.android.lib.util.ScreenUtils;

import java.util.List;

/**
 * One row of pictures: the first three of a list, side by side at equal widths.
 */
public class SingeLinePhotoView extends LinearLayout {
    private static final int MAX_COUNT = 3;

    public SingeLinePhotoView(Context context) {
        this(context, null);
    }

    public SingeLinePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImageToView(List<String> urls) {
        // Clearing first makes each call replace the row instead of adding to it.
        removeAllViews();
        int gap = ScreenUtils.dp2px(getContext(), 4);
        for (int i = 0; i < Math.min(MAX_COUNT, urls.size()); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(0, ScreenUtils.dp2px(getContext(), 80), 1);
            // Slots 0 and 1 get a 4 dp right gap whatever the list size. With two addresses the
            // second slot keeps its gap, leaving space at the row's end.
            lp.rightMargin = i < MAX_COUNT - 1 ? gap : 0;
            addView(imageView, lp);
            ImageLoader.loadWithEmptyPlaceholder(getContext(), urls.get(i), imageView);
        }
    }
}

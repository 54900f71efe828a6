/*
 * A FrameLayout that, when constructed, inflates the view_recyclerview_empty layout into itself as
 * its content. Every constructor funnels into the three-argument one, so initView runs once per
 * instance.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.R;

public class RecyclerViewEmptyView extends FrameLayout {
    public RecyclerViewEmptyView (@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewEmptyView (@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewEmptyView (@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Calling this again would inflate a second copy of the layout into this frame.
     */
    public void initView () {
        LayoutInflater.from(getContext()).inflate(R.layout.view_recyclerview_empty, this);
    }
}

/*
 * Draws a bar that slides under a ViewPager2's tabs. setWithViewPager reads the page count, waits
 * for layout to size the bar to one page's share of this view's width, then moves the bar on every
 * scroll callback. indicatorWidth is the state shared between the posted sizing step and the
 * scroll callback.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.galdalix.expert.peoplecenter.R;

public class ViewPagerIndicator extends FrameLayout {

    private View rootView;
    private View indicatorView;

    public ViewPagerIndicator(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = View.inflate(context, R.layout.layout_viewpager_indicator, this);
        rootView = inflate.findViewById(R.id.root);
        indicatorView = inflate.findViewById(R.id.ind_view);
    }

    /**
     * Stays 0 until the posted sizing runs, so earlier scroll callbacks keep the bar at x = 0.
     */
    public int indicatorWidth = 0;

    private void updateIndicatorWidth(int pageSize) {
        // A 300 px view with 3 pages gives a 100 px bar; integer division drops any remainder.
        // Callers pass only positive counts.
        indicatorWidth = getWidth() / pageSize;
        FrameLayout.LayoutParams layoutParams = (LayoutParams) indicatorView.getLayoutParams();
        layoutParams.width = indicatorWidth;
        indicatorView.setLayoutParams(layoutParams);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public void setWithViewPager(ViewPager2 viewPager2) {
        // No adapter hides the indicator. Zero items return early, leaving it visible with no
        // callback.
        if (viewPager2.getAdapter() == null) {
            this.setVisibility(GONE);
            return;
        }
        int pageSize = viewPager2.getAdapter().getItemCount();
        if (pageSize == 0) return;
        // Posted so getWidth() is read after layout; called directly before measurement it would
        // be 0.
        rootView.post(() -> updateIndicatorWidth(pageSize));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page 1 scrolled halfway with a 100 px bar gives 100 + 50 = 150 px.
                int left = (int) (indicatorWidth * position + indicatorWidth * positionOffset);
                // Placed through translation, so a later layout pass keeps the bar where it is.
                indicatorView.setTranslationX(left);
            }
        });
    }

}

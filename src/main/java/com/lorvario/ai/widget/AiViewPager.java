/*
 * Wraps a ViewPager2 that fills the frame and forwards paging calls to it, so callers can treat
 * this view as the pager. getViewPager2 exposes the inner pager for anything that is not
 * forwarded.
 */
package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The AI pages' pager: a ViewPager2 in a frame (ViewPager2 is final and cannot be laid out as a
 * subclass), with the pager calls the pages make.
 */
public class AiViewPager extends FrameLayout {
    /**
     * Created in code rather than inflated, so it has no id unless one is set on it.
     */
    private final ViewPager2 viewPager2;

    public AiViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AiViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager2.setOffscreenPageLimit(limit);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Saving is switched on both the frame and the inner pager. Switching the frame alone
        // would leave ViewPager2 saving and restoring its own state.
        super.setSaveEnabled(enabled);
        viewPager2.setSaveEnabled(enabled);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager2.setAdapter(adapter);
    }

    /**
     * With smoothScroll false, the pager jumps straight to the page without animating.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager2.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }
}

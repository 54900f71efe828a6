/*
 * Shows the first-launch guide as a swipeable pager of three images, with a button image that
 * changes on the last page. Swiping drives onPageSelected, which swaps the button between the next
 * and start artwork. Tapping the button on any page marks the app as launched, saves the version
 * code and replaces this screen with the main one. The pager listener and fields are released in
 * onDestroy.
 */
package com.lorvario.shanzhixingyu.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.base.base.base.BaseActivity;
import com.common.base.init.AppSessionStore;
import com.common.base.util.ImageLoader;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.R;
import com.galbetra.android.lib.util.ScreenUtils;

public class FlashAct extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Page images in display order; their count sets the pager length and decides which page
     * counts as last.
     */
    private int[] guideImageIds = new int[]{
            R.drawable.bg_anim_indicator1, R.drawable.bg_anim_indicator2, R.drawable.bg_anim_indicator3};

    private ViewPager viewPager;
    private ImageView guideImage;
    private GuideAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        ScreenUtils.enableShortEdgeCutout(this);
        guideImage = findViewById(R.id.iv_guide);
        viewPager = findViewById(R.id.vp_content);
        adapter = new GuideAdapter(this, guideImageIds);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        guideImage.setOnClickListener(this::enterMainActivity);
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    private void enterMainActivity(View v) {
        // The launch flag and version code are saved before the main screen starts, and finish
        // removes the guide from the back stack.
        AppSessionStore.getInstance().markNotFirstLaunch();
        AppSessionStore.getInstance().saveVersionCode();
        Intent start = new Intent();
        start.setClass(this, MainActivity.class);
        startActivity(start);
        finish();
    }

    private static class GuideAdapter extends PagerAdapter {

        Context context;
        int[] imageIds;
        /**
         * One wrap-content layout object is shared by every page view the adapter creates.
         */
        private final LinearLayout.LayoutParams layoutParams;

        public GuideAdapter(Context context, int[] imageIds) {
            this.context = context;
            this.imageIds = imageIds;
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page is its ImageView, so the object handed back from instantiateItem is the
            // view to remove.
            container.removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(context);
            view.setLayoutParams(layoutParams);
            ImageLoader.loadResource(context, imageIds[position], view);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The view is added to the container and returned as its own key, which
            // isViewFromObject matches by identity.
            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images the last index is 2, so page 2 shows the start image and pages 0 and 1
        // show the next image.
        guideImage.setImageResource(position == guideImageIds.length - 1 ? R.drawable.bg_start_shanzhi : R.drawable.bg_next_shanzhi);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 释放页面的相关资源
     */
    public void releaseResources() {
        // Removing the listener first stops page callbacks to this activity before its fields are
        // cleared.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = null;
        this.adapter = null;
        this.guideImageIds = null;
    }
}

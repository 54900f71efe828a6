/*
 * Builds a non-cancelable popup from the tab list of a MainDialogShow. It first loads the first
 * tab's under-image with Glide; once that is ready, it inflates the layout, sizes the pager from
 * the image's aspect ratio, and fills a ViewPager2 with one MainDialogItemFragment per tab. A
 * TabLayout with image tabs drives the pager. Tapping the close icon stores the current time under
 * themeCode, reports closeTheme to the API, and on either result dismisses the dialog and stops
 * any playing fragment. The fragments list is shared by the adapter, the close path and the page
 * callbacks. With no tabs or no under-image URL, showUnderImageDialog shows nothing.
 */
package com.lorvario.shanzhixingyu.view.dialog.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.base.init.AppSessionStore;
import com.common.base.model.MainDialogData;
import com.common.base.rest.ApiManager;
import com.common.base.util.RequestHelper;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.ImageLoader;
import com.common.base.util.UrlUtils;
import com.lorvario.shanzhixingyu.R;
import com.lorvario.shanzhixingyu.model.MainDialogShow;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainShowCustomerDialog {
    /**
     * Created only inside the image-ready callback; the close path that dismisses it is reachable
     * only after that.
     */
    private Dialog dialog;
    private List<MainDialogData> tabList;
    private String themeCode;
    /**
     * 50 dp in pixels, applied to each side of the background; density 3 gives 150 px.
     */
    private final int padding;
    /**
     * 45 dp in pixels, used as the height of the tab strip and of each tab image.
     */
    private final int tabHeight;
    private final FragmentActivity activity;
    /**
     * This same list instance is handed to the adapter, so clearing and refilling it changes what
     * the adapter serves.
     */
    private final List<MainDialogItemFragment> fragments = new ArrayList<>();
    private ViewPageAdapter adapter;


    /**
     * A null show leaves tabList and themeCode null; the list guard in showUnderImageDialog then
     * stops anything from showing.
     */
    public MainShowCustomerDialog(MainDialogShow show, FragmentActivity fragmentActivity) {
        if (null != show) {
            tabList = show.tabList;
            themeCode = show.themeCode;
        }
        activity = fragmentActivity;
        padding = (int) (ScreenUtils.getDensity(activity) * 50);
        tabHeight = (int) (ScreenUtils.getDensity(activity) * 45);
    }

    public void showUnderImageDialog(Context context) {
        if (!ListUtils.isNullOrEmpty(tabList)) {
            // Only the first tab's under-image is loaded, and its aspect ratio sizes the pager for
            // all tabs.
            String underImgUrl = tabList.get(0).underImgUrl;
            if (!TextUtils.isEmpty(underImgUrl)) {
                String s = UrlUtils.resolveDefaultUrl(underImgUrl);
                // Everything below runs only when the image load succeeds; a failed load shows no
                // dialog.
                Glide.with(context)
                        .load(s)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                View view = LayoutInflater.from(context).inflate(R.layout.dialog_main_show_customer, null);
                                ConstraintLayout clBg = view.findViewById(R.id.cl_bg);
                                ImageView ivClose = view.findViewById(R.id.iv_main_dialog_close);
                                ViewPager2 viewPager2 = view.findViewById(R.id.view_pager);
                                TabLayout tabLayout = view.findViewById(R.id.tabs);
                                resizeTabLayout(tabLayout);
                                // The pager is sized before the dialog is shown so the first
                                // layout uses the computed height.
                                Float[] scaleRatio = calculatePagerSize(resource, viewPager2, context);
                                setupPagerAndTabs(viewPager2, tabLayout, scaleRatio);
                                dialog = new Dialog(context, R.style.transparent3);
                                dialog.setContentView(view);
                                dialog.setCanceledOnTouchOutside(false);
                                // Back and outside touches cannot close it, so the close icon is
                                // the only way out.
                                dialog.setCancelable(false);
                                dialog.show();
                                ViewGroup.LayoutParams params = clBg.getLayoutParams();
                                // The horizontal padding matches the 2 * padding subtracted from
                                // the screen width in calculatePagerSize.
                                clBg.setPadding(padding, 0, padding, 0);
                                if (params == null) {
                                    clBg.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));
                                } else {
                                    params.width = ScreenUtils.getScreenWidth(context);
                                }
                                ivClose.setOnClickListener(v -> resetState(v));
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
    }

    private void resetState(View view) {
        // Records when this theme was closed, keyed by themeCode, before telling the server.
        AppSessionStore.getInstance().saveLongValue(themeCode, System.currentTimeMillis());
        fetchAndShow(themeCode);
    }

    /**
     * The dialog is dismissed whether the report succeeds or fails. Both also stop playing
     * pages.
     */
    private void fetchAndShow(String themeCode) {
        RequestHelper.subscribeResultWithError(ApiManager.getInstance().getApiService().closeTheme(themeCode),
                res -> onFetchSuccess(res), err -> onFetchError(err));
    }

    private void onFetchSuccess(Object res) {
        dialog.dismiss();
        for (MainDialogItemFragment fragment : fragments) {
            if (fragment.isPlaying()) {
                fragment.stopPlayback();
            }
        }
    }

    private void onFetchError(Throwable err) {
        dialog.dismiss();
        for (MainDialogItemFragment fragment : fragments) {
            if (fragment.isPlaying()) {
                fragment.stopPlayback();
            }
        }
    }

    /**
     * The tab strip is hidden when there is a single entry. Each call replaces the fragments in the
     * shared list.
     */
    private void setupPagerAndTabs(ViewPager2 pager, TabLayout tab, Float[] scaleRatio) {
        // One tab hides the strip, since there is nothing to switch between.
        if (tabList.size() == 1) {
            tab.setVisibility(View.GONE);
        } else {
            tab.setVisibility(View.VISIBLE);
        }

        // Builds fresh fragment instances into the shared list; their hash-based ids let the
        // adapter drop any earlier fragments.
        fragments.clear();
        for (MainDialogData tabData : tabList) {
            MainDialogItemFragment itemFragment = new MainDialogItemFragment(tabData);
            fragments.add(itemFragment);
        }
        // On first setup the adapter is created and wired up; later calls only notify it of the
        // refilled list.
        if (adapter == null || pager.getAdapter() == null) {
            adapter = new ViewPageAdapter(activity, fragments);
            // Keeps every page alive offscreen, so each fragment's state persists while switching
            // tabs. The value is at least 1 because tabList is non-empty here.
            pager.setOffscreenPageLimit(fragments.size());
            pager.setSaveEnabled(false);
            pager.setAdapter(adapter);
            // Swiping is disabled, so pages change only through tab selection.
            pager.setUserInputEnabled(false);
            // The mediator keeps tab selection and pager position in step. The tabs it creates are
            // replaced below by tabs with custom image views.
            TabLayoutMediator mediator = new TabLayoutMediator(tab, pager, MainShowCustomerDialog::onPageConfigured);
            mediator.attach();
        } else {
            adapter.notifyDataSetChanged();
        }
        tab.removeAllTabs();
        int index = 0;
        for (MainDialogData tabData : tabList) {
            TabLayout.Tab tabItem = tab.newTab();
            tabItem.setCustomView(createTabView(index, tabData));
            tabItem.setText(" ");
            tab.addTab(tabItem);
            index++;
        }
        // After removeAllTabs and the re-adds, the first tab added is the selected one, so its
        // selected icon is loaded with position 0.
        TabLayout.Tab customTab = tab.getTabAt(tab.getSelectedTabPosition());
        if (customTab != null) {
            updateTabIcon(customTab, 0, true);
        }
        // Swaps each tab between its selected and unselected image as the selection changes.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabIcon(tab, tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabIcon(tab, tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Pauses every playing fragment while a page move is in progress.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    for (MainDialogItemFragment fragment : fragments) {
                        if (fragment.isPlaying()) {
                            fragment.pausePlayback();
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                for (MainDialogItemFragment fragment : fragments) {
                    if (fragment.isPlaying()) {
                        fragment.pausePlayback();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    // Tab 在 setupPagerAndTabs 中自行添加，此处无需配置
    private static void onPageConfigured(TabLayout.Tab tab, int position) {
    }

    // 创建Tab自定义视图
    private View createTabView(int position, MainDialogData data) {
        // Each tab image fills the tab's width at tabHeight tall. The existing layout params are
        // cast to RelativeLayout.LayoutParams, so the item layout must place the image in a
        // RelativeLayout.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_main_customer, null);
        ImageView imageView = view.findViewById(R.id.image);
        // 动态设置 ImageView 的大小
        int width = -1;  // 根据父布局宽度调整
        int height = tabHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        imageView.setLayoutParams(layoutParams);
        // The first tab starts with its selected image when it has one; otherwise, and for the
        // other tabs, the unselected image loads if its URL is non-null.
        if (position == 0 && !TextFormatUtils.isEmptyOrNull(data.selectedImgUrl)) {
            ImageLoader.loadSafely(activity, data.selectedImgUrl, imageView);
        } else {
            if (data.notSelectedImgUrl!=null) {
                ImageLoader.loadSafely(activity, data.notSelectedImgUrl, imageView);
            }
        }
        return view;
    }

    /**
     * Fixes the strip to full parent width and tabHeight. The cast means the TabLayout's parent
     * must be a RelativeLayout.
     */
    private void resizeTabLayout(TabLayout tabLayout) {
        // 动态设置 TabLayout 的大小
        int width = -1;  // 根据父布局宽度调整
        int height = tabHeight;
// 设置宽度和高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        tabLayout.setLayoutParams(layoutParams);
    }


    /**
     * Serves the prebuilt fragments from the shared list. Each item id is the fragment's hashCode,
     * and containsItem checks the same ids. After the list is refilled with new instances, old ids
     * are no longer contained and their fragments are removed.
     */
    public static class ViewPageAdapter extends FragmentStateAdapter {
        private final List<MainDialogItemFragment> fragments;

        public ViewPageAdapter(@NonNull FragmentActivity activity, List<MainDialogItemFragment> fragments) {
            super(activity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            for (MainDialogItemFragment fragment : fragments) {
                if (fragment.hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Pager width is the screen width minus both paddings; the height follows the image's aspect
     * ratio plus 140/640 of the width. With a 1080 px screen and 150 px padding, width is 780. A
     * 600x800 image then gives 780 * 800 / 600 = 1040, plus 780 * 140 / 640 = 170, so the height
     * is 1210. The scale pair is the screen size over 822 and 1622, and both entries stay null
     * when either intrinsic size is zero.
     */
    private Float[] calculatePagerSize(Drawable resource, ViewPager2 viewPager2, Context context) {
        int pagerWidth = ScreenUtils.getScreenWidth(context) - 2 * padding;
        int pagerHeight = pagerWidth * resource.getIntrinsicHeight() / resource.getIntrinsicWidth() + pagerWidth * 140 / 640;
        Float[] scaleRatio = new Float[2];
        if (resource.getIntrinsicWidth() != 0 && resource.getIntrinsicHeight() != 0) {
            scaleRatio[0] = ScreenUtils.getScreenWidth(context) / 822f;
            scaleRatio[1] = ScreenUtils.getScreenHeight(context) / 1622f;
        }
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) viewPager2.getLayoutParams();
        // Without existing params the width falls back to -1 (MATCH_PARENT) instead of pagerWidth.
        if (params1 == null) {
            viewPager2.setLayoutParams(new RelativeLayout.LayoutParams(-1, pagerHeight));
        } else {
            params1.width = pagerWidth;
            params1.height = pagerHeight;
        }
        return scaleRatio;
    }

    /**
     * Loads the selected or unselected image for the tab at position. Nothing changes if the tab
     * has no custom view, the position is beyond tabList, or that URL is empty.
     */
    private void updateTabIcon(TabLayout.Tab tab, int position, boolean isSelected) {
        if (tab.getCustomView() == null) {
            return;  // 检查是否自定义视图存在
        }
        if (isSelected) {
            // 更改为选中状态的图标
            if (tabList.size() > position) {
                if (!TextFormatUtils.isEmptyOrNull(tabList.get(position).selectedImgUrl)) {
                    ImageView imageView = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.image);
                    ImageLoader.loadSafely(activity, tabList.get(position).selectedImgUrl, imageView);
                }
            }
        } else {
            // 恢复为未选中状态的图标
            if (tabList.size() > position) {
                if (!TextFormatUtils.isEmptyOrNull(tabList.get(position).notSelectedImgUrl)) {
                    ImageView imageView = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.image);
                    ImageLoader.loadSafely(activity, tabList.get(position).notSelectedImgUrl, imageView);
                }
            }
        }
    }
}

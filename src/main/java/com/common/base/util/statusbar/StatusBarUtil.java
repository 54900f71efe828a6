/*
 * Adjusts the status bar's colour and icon style and sizes header views so content sits below or
 * behind it. The static entry points call a StatusBarCompat style method first, then resize the
 * header and pad the title text by the status bar height. setStatusBarStyle instead picks one of
 * four branches from environment checks, the manufacturer string and the SDK level. The instance
 * methods fade a header in, and optionally a second view out, as a RecyclerView scrolls. They keep
 * the accumulated scroll distance and the bound views in instance fields shared by every listener
 * bound through the same object.
 */
package com.common.base.util.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.galbetra.android.lib.util.EnvironmentUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ScreenUtils;

import java.lang.reflect.Field;

/**
 * 说明：状态栏工具类
 */
public class StatusBarUtil {

    private static final int DEFAULT_DIM = 16;
    /** 累计滚动偏移量，用于头部透明度渐变 */
    private float scrollOffset = 0;
    /** 头部视图引用 */
    private View headerView;
    /** 随滚动淡出的视图引用 */
    private View fadedView;

    // ==================== 公共 API ====================

    /**
     * 应用状态栏 padding，无文字变化
     */
    public static void applyStatusBarPadding(Activity activity, View header) {
        // Style first, then sizing: the header becomes 44dp plus the status bar height, and no
        // text view is padded.
        StatusBarCompat.applyDefaultStyle(activity, null);
        applyStatusBarHeight(activity, header, null);
    }

    /**
     * 应用状态栏 padding，同时为文字视图设置顶部 padding
     */
    public static void applyStatusBarPaddingWithText(Activity activity, View header, TextView textView) {
        StatusBarCompat.applyTitleStyle(activity, null);
        applyStatusBarHeight(activity, header, textView);
    }

    /**
     * 应用状态栏 padding，使用自定义高度
     */
    public static void applyStatusBarPaddingWithHeight(Activity activity, View header, TextView textView, int height) {
        // Unlike the other entry points, the height here is taken in dp and replaces the fixed
        // 44dp, and the status bar height comes from getStatusBarHeightByResource.
        StatusBarCompat.applyTitleStyle(activity, null);
        applyStatusBarHeightWithOffset(activity, header, textView, height);
    }

    /**
     * 应用浅色状态栏
     */
    public static void applyStatusBarPaddingLight(Activity activity, View header, TextView textView) {
        StatusBarCompat.applyLightStyle(activity, null);
        applyStatusBarHeight(activity, header, textView);
    }

    /**
     * 绑定 NestedScrollView 滚动监听，根据滚动距离设置头部透明度
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void bindScrollAlpha(NestedScrollView scrollView, View targetView, int maxOffset) {
        // setOnScrollChangeListener holds a single listener, so this replaces any listener already
        // set on the scroll view.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    // mutate() gives this view's background its own drawable state, so changing
                    // alpha does not affect other views sharing the same drawable resource.
                    targetView.getBackground().mutate().setAlpha(0);
                } else if (scrollY > maxOffset) {
                    // Past maxOffset the background is held fully opaque; the check avoids setting
                    // an alpha it already has.
                    if (targetView.getBackground().mutate().getAlpha() != 255) {
                        targetView.getBackground().mutate().setAlpha(255);
                    }
                } else {
                    // Integer ramp from 0 to 255: with maxOffset 200 and scrollY 50, 255*50/200 =
                    // 12750/200 = 63 after truncation. With maxOffset 0, a positive scrollY is
                    // caught by the previous branch and never reaches this division.
                    final int alpha = 255 * scrollY / maxOffset;
                    targetView.getBackground().mutate().setAlpha(alpha);
                }
            }
        });
    }

    // ==================== 状态栏样式设置 ====================

    /**
     * 设置状态栏样式，针对不同 ROM 采用不同适配策略
     *
     * @param libTranslucent     true 时魅族使用深色图标，其他系统状态栏为白色
     * @param skipLightStatusBar true 时不设置亮色状态栏标志
     */
    public static void setStatusBarStyle(Activity activity, View header, boolean libTranslucent, boolean skipLightStatusBar) {
        // Branches are checked in order and only one runs; each of them sizes the header to the
        // status bar height through adjustViewToStatusBar.
        if (EnvironmentUtils.isEnvironmentSafe()) {
            // 魅族
            LogUtils.logErrorWithTag("状态栏------", "魅族");
            // libTranslucent is passed as the darkFont flag here, so true asks for dark icons in
            // this branch.
            setMeizuDarkStatusIcon(libTranslucent, activity);
            adjustViewToStatusBar(header, activity);
        } else if (EnvironmentUtils.isEnvironmentRisky()) {
            // 小米
            LogUtils.logErrorWithTag("状态栏------", "小米");
            int sdkInt = Build.VERSION.SDK_INT;
            // Adds the translucent status flag and, from SDK 23, the light status bar flag;
            // setSystemUiVisibility replaces the whole visibility value, so any earlier visibility
            // flags are cleared.
            setTranslucentStatusFlag(true, activity);
            adjustViewToStatusBar(header, activity);
            if (sdkInt >= 23) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("OPPO") && android.os.Build.VERSION.SDK_INT < 23) {
            LogUtils.logErrorWithTag("状态栏------", "OPPO");
            adjustViewToStatusBar(header, activity);
            // In this branch libTranslucent acts as the light status bar switch passed to
            // setLegacyStatusBarFlags.
            setLegacyStatusBarFlags(libTranslucent, activity);
        } else {
            LogUtils.logErrorWithTag("状态栏------", "其他");
            int sdkInt = Build.VERSION.SDK_INT;
            // Lays content out behind the status bar so the header sized below fills that space.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (libTranslucent) {
                // true gives a white bar colour from resources; false leaves the bar transparent
                // over the header.
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
            } else {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            adjustViewToStatusBar(header, activity);
            // This second call replaces the value set above, keeping LAYOUT_FULLSCREEN and adding
            // the light flag but not LAYOUT_STABLE; skipLightStatusBar keeps the first value.
            if (sdkInt >= Build.VERSION_CODES.M && !skipLightStatusBar) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * 设置或清除 Window 的 FLAG_TRANSLUCENT_STATUS 标志
     *
     * @param add true  增加Window flag的 FLAG_TRANSLUCENT_STATUS 标志
     *            false 清除该标志位
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected static void setTranslucentStatusFlag(boolean add, Activity activity) {
        Window window = activity.getWindow();
        // Changes the flags on the attributes object and writes it back with setAttributes so the
        // window applies the change.
        WindowManager.LayoutParams lp = window.getAttributes();
        if (add)
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        else
            lp.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setAttributes(lp);
    }

    /**
     * 魅族手机设置深色状态栏图标
     */
    public static void setMeizuDarkStatusIcon(boolean darkFont, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            // Reads the flag constant and the private field by reflection; on a system without
            // them the lookup throws, the stack trace is printed, and the attributes are left as
            // they were.
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            int flag = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int value = field.getInt(lp);
            if (darkFont) {
                // Sets or clears only the flag bit, keeping any other bits already in the field.
                field.set(lp, value | flag);
            } else {
                field.set(lp, value & (~flag));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整视图以适配状态栏
     */
    protected static void adjustViewToStatusBar(View view, Activity activity) {
        // A null view is ignored; a non-null view must already have layout params, because the
        // height is written into them.
        if (view == null)
            return;
        int statusBarHeightPx = ScreenUtils.getStatusBarHeightByResource(activity.getApplicationContext());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The height becomes exactly the status bar height, with no bar height added as in
        // applyStatusBarHeight.
        layoutParams.height = statusBarHeightPx;
        view.setLayoutParams(layoutParams);
    }

    // ==================== 内部辅助 ====================

    /**
     * 应用状态栏高度到头部视图和文字视图
     */
    private static void applyStatusBarHeight(Activity activity, View header, TextView textView) {
        // Header height is a 44dp bar plus the status bar: at density 3 with a 72px status bar
        // that is 132 + 72 = 204px, and the text view is pushed down by the same 72px.
        int padding = ScreenUtils.getStatusBarHeight(activity);
        if (header != null) {
            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(activity, 44.0F) + padding;
            header.setLayoutParams(layoutParams);
        }

        if (textView != null) {
            // Left, right and bottom padding are reset to 0, not preserved.
            textView.setPadding(0, padding, 0, 0);
        }
    }

    /**
     * 应用状态栏高度（带偏移量）
     */
    private static void applyStatusBarHeightWithOffset(Activity activity, View header, TextView textView, int offsetDp) {
        int padding = ScreenUtils.getStatusBarHeightByResource(activity.getApplicationContext());
        if (header != null) {
            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(activity, offsetDp) + padding;
            header.setLayoutParams(layoutParams);
        }

        if (textView != null) {
            textView.setPadding(0, padding, 0, 0);
        }
    }

    /**
     * 设置状态栏亮色标志（6.0 及以上与以下使用不同标志位）
     *
     * @param lightStatusBar 是否使用亮色状态栏
     */
    private static void setLegacyStatusBarFlags(boolean lightStatusBar, Activity activity) {
        Window window = activity.getWindow();
        // This flag lets the window draw the status bar background itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int sdkInt = Build.VERSION.SDK_INT;
        int currentFlags = window.getDecorView().getSystemUiVisibility();
        int newFlags;
        // Picks a different bit by SDK level, then ORs it in or masks it out so that the remaining
        // visibility bits survive.
        if (sdkInt >= Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                newFlags = currentFlags | 0x00002000;
            } else {
                newFlags = currentFlags & (~0x00002000);
            }
        } else {
            if (lightStatusBar) {
                newFlags = currentFlags | 0x10;
            } else {
                newFlags = currentFlags & (~0x10);
            }
        }
        window.getDecorView().setSystemUiVisibility(newFlags);
    }

    // ==================== 公开工具方法 ====================

    /**
     * 重置透明度相关变量
     */
    public void resetAlpha() {
        // Works on the views stored by the last bindRecyclerScrollWithViews call; the faded view
        // is reset only when a header was stored.
        this.scrollOffset = 0;
        if (this.headerView != null) {
            this.headerView.setAlpha(0f);
            if (this.fadedView != null) {
                this.fadedView.setAlpha(0.6f);
            }
        }
    }

    /**
     * 绑定 RecyclerView 滚动监听，根据滚动位置调整头部透明度
     */
    public void bindRecyclerScroll(RecyclerView recyclerView, View header, int maxOffset) {
        // Same fading without a second view, so fadedView becomes null.
        bindRecyclerScrollWithViews(recyclerView, header, null, maxOffset);
    }

    /**
     * 绑定 RecyclerView 滚动监听，同时控制头部和淡出视图透明度
     */
    public void bindRecyclerScrollWithViews(RecyclerView recyclerView, View header, View faded, int maxOffset) {
        this.headerView = header;
        this.fadedView = faded;
        // addOnScrollListener adds rather than replaces, so binding the same list twice leaves two
        // listeners updating the same scrollOffset.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the top of the list, the running offset and both alphas are reset whenever
                // the scroll state changes, so accumulated dy values cannot drift away from the
                // real position.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollOffset = 0;
                    header.setAlpha(0f);
                    if (faded != null) {
                        faded.setAlpha(0.6f);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is the sum of every dy reported since the last reset, kept in the
                // shared instance field.
                scrollOffset = scrollOffset + dy;
                if (scrollOffset == 0f) {
                    header.setAlpha(0f);
                    if (faded != null) {
                        faded.setAlpha(0.6f);
                    }
                } else if (scrollOffset <= maxOffset) {
                    // Linear fade: with maxOffset 300 and an offset of 150, the header alpha is
                    // 0.5 and the faded view gets 0.6 - 0.5*0.4 = 0.4; at maxOffset the values
                    // reach 1 and 0.2.
                    float alpha = scrollOffset / maxOffset;
                    header.setAlpha(alpha);
                    if (faded != null) {
                        faded.setAlpha(0.6f - alpha * 0.4f);
                    }
                } else {
                    // Beyond maxOffset both views are clamped to their end values, each set only
                    // when it differs.
                    if (header.getAlpha() != 1f) {
                        header.setAlpha(1f);
                    }
                    if (faded != null && faded.getAlpha() != 0.2) {
                        faded.setAlpha(0.2f);
                    }
                }

            }
        });
    }
}

/*
 * Measures the screen and rescales density for an Android app. adapt rewrites density,
 * scaledDensity and densityDpi on both the activity's and the application's DisplayMetrics from a
 * design size in dp. restoreDensity copies the system values back, and isDensityChanged compares
 * the two. Screen width and height are measured once by getScreenSize and kept in static fields
 * shared by all callers; getContentHeight combines them with notch detection and status bar
 * height. Notch checks branch on the manufacturer and query vendor classes, system properties or
 * system features.
 */
package com.galbetra.android.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <pre>
 *     desc   : 屏幕相关工具类
 * </pre>
 */
public class ScreenUtils {

    /**
     * Throwing here keeps the class from being instantiated, even through reflection.
     */
    private ScreenUtils() {
        throw new AssertionError();
    }

    /**
     * Height mode divides heightPixels by the design size; width mode divides widthPixels.
     */
    public static void adaptByHeight(Activity activity, int designDp) {
        adapt(activity, designDp, false);
    }

    public static void adaptByWidth(Activity activity, int designDp) {
        adapt(activity, designDp, true);
    }

    /**
     * 按设计图尺寸修改 Activity 与 Application 的 density
     *
     * @param designDp 设计图尺寸
     * @param byWidth  true 按宽度适配，false 按高度适配
     */
    private static void adapt(Activity activity, int designDp, boolean byWidth) {
        // Resources.getSystem() metrics serve as the unmodified baseline. The application's and
        // the activity's metrics are the ones overwritten below.
        DisplayMetrics appDm = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appDmOld = Utils.getApp().getResources().getDisplayMetrics();
        DisplayMetrics actDm = activity.getResources().getDisplayMetrics();
        if (byWidth) {
            // Example: widthPixels 1080 with designDp 360 gives density 3.0, so 360 dp spans the
            // full width.
            actDm.density = (float) actDm.widthPixels / designDp;
        } else {
            actDm.density = (float) actDm.heightPixels / designDp;
        }
        final float targetDensity = actDm.density;
        // Keeps the system font scale. With system density 2.75 and scaledDensity 3.3 (a ratio of
        // 1.2), a target of 3.0 gives scaledDensity 3.6.
        actDm.scaledDensity = targetDensity * (appDm.scaledDensity / appDm.density);
        // 160 dpi is density 1, so density 3.0 maps to 480; the cast drops any fraction.
        actDm.densityDpi = (int) (160 * targetDensity);
        // The application's metrics get the same values, so sizes resolved through application
        // resources agree with the activity's.
        appDmOld.density = targetDensity;
        appDmOld.scaledDensity = actDm.scaledDensity;
        appDmOld.densityDpi = actDm.densityDpi;
        Utils.adaptConfig.designSize = designDp;
        Utils.adaptConfig.isAdaptWidth = byWidth;
    }

    public static void resetDensityCache() {
        Utils.resetDensityCache();
    }

    /**
     * Copies the system baseline density, scaledDensity and densityDpi back into both the
     * activity's and the application's metrics. Utils.adaptConfig is left as it was.
     */
    public static void restoreDensity(Activity activity) {
        DisplayMetrics appDm = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appDmOld = Utils.getApp().getResources().getDisplayMetrics();
        DisplayMetrics actDm = activity.getResources().getDisplayMetrics();
        actDm.density = appDm.density;
        actDm.scaledDensity = appDm.scaledDensity;
        actDm.densityDpi = appDm.densityDpi;
        appDmOld.density = appDm.density;
        appDmOld.scaledDensity = appDm.scaledDensity;
        appDmOld.densityDpi = appDm.densityDpi;
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive values to nearest. Example: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) ((dp * displayMetrics.density) + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, and adding 0.5 truncates
        // to 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 通过反射获取状态栏高度
     */
    public static int getStatusBarHeightByReflection(Context context) {
        // Returned unchanged when any reflective step below throws.
        int statusBarHeight = 38;
        try {
            // Reads the status_bar_height id from the internal R$dimen class by reflection, then
            // resolves it to pixels through this context's resources.
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object o = clazz.newInstance();
            Field dimeField = clazz.getField("status_bar_height");
            int id = Integer.parseInt(dimeField.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getContentHeight(Context context) {
        // Screen height comes from the shared cache and is filled on first use.
        if (screenHeight == 0) {
            screenHeight = getScreenSize(context)[1];
        }
        // The context must be an Activity; otherwise this cast throws ClassCastException.
        Activity act = (Activity) context;
        // Example: height 2400 with an 80 px status bar gives 2320 without a notch and 2400 with
        // one.
        if (hasNotch(act)) { // 刘海屏不减去状态栏高度
            return screenHeight;
        } else {
            return screenHeight - getStatusBarHeight(act);
        }
    }


    public static String getScreenSizeString(Context context) {
        return getScreenWidth(context) +
                "*" +
                getScreenHeight(context);
    }

    public static DisplayMetrics getRealMetrics2(Context context) {
        // Display.getRealMetrics reports the full display, not just the area left to the app
        // window.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(dm);
        return dm;
    }

    /**
     * 获取当前屏幕亮度值
     *
     * @return 屏幕亮度值
     */
    public static int getScreenBrightness(Activity activity) {
        // Stays 0 when the setting is not found; otherwise it is the raw system brightness value.
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    public static float getDensity(Context context) {
        // Density comes from a freshly filled DisplayMetrics of the display, not from the
        // resources' metrics that adapt overwrites.
        DisplayMetrics dm = getRealMetrics2(context);
        return dm.density;
    }

    public static int getScreenHeight(Context context) {
        // Once nonzero this value is kept for the life of the process; nothing in this class
        // resets it.
        if (screenHeight == 0) {
            screenHeight = getScreenSize(context)[1];
        }
        return screenHeight;
    }

    /**
     * 获取屏幕尺寸
     */
    public static int[] getScreenSize(Context context) {
        // Returns the shared static array itself. A caller that writes into it changes the cached
        // size for everyone.
        if (screenSize[0] > 0 && screenSize[1] > 0) {
            return screenSize;
        }
        // On API 30 and up, the size is taken from the bounds of the maximum window metrics:
        // height is bottom minus top and width is right minus left.
        if (Build.VERSION.SDK_INT >= 30) {
            // 获取WindowManager对象
            WindowManager windowManager = context.getSystemService(WindowManager.class);
            // 获取WindowMetrics对象
            WindowMetrics windowMetrics = windowManager.getMaximumWindowMetrics();
            // 使用WindowMetrics对象获取屏幕的长宽
            int h = windowMetrics.getBounds().bottom - windowMetrics.getBounds().top;
            LogUtils.logErrorWithTag("getScreenSize----","h=="+h);
            int w = windowMetrics.getBounds().right - windowMetrics.getBounds().left;
            LogUtils.logErrorWithTag("getScreenSize----","w=="+w);
            screenSize[0] = w;
            screenSize[1] = h;

        } else {
            // Below API 30, the app-area metrics are read first and then replaced by getRealSize
            // through reflection. If that call fails, the getMetrics values stay.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            try {
                Point location = new Point();
                Method getRealSize = Display.class.getMethod("getRealSize", Point.class);
                getRealSize.invoke(display, location);
                width = location.x;
                height = location.y;
            } catch (Exception ignore) {
            }
            screenSize[0] = width;
            screenSize[1] = height;
        }
        return screenSize;
    }

    /**
     * Holds width and height in pixels and is shared by every caller; {0, 0} means not yet
     * measured.
     */
    private static final int[] screenSize = {0, 0};
    /**
     * Each of these copies one entry of screenSize on its first nonzero read.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    /** Height of the navigation bar at the bottom of the screen (the system's dimen); 0 without one. */
    public static int getBottomSafeHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            screenWidth = getScreenSize(context)[0];
        }

        return screenWidth;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect localRect = new Rect();
        // The top of the visible display frame is taken as the status bar height. A top of 0 falls
        // back to the reflection lookup and its 38 default.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        int rect = localRect.top;
        if (rect == 0) {
            rect = getStatusBarHeightByReflection(activity);
        }
        return rect;
    }

    /**
     * 通过资源获取状态栏高度
     */
    public static int getStatusBarHeightByResource(Context context) {
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static boolean hasNotch(Activity activity) {
        // Four manufacturers are matched, ignoring case; an empty or unmatched manufacturer
        // reports no notch.
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return hasHuaweiNotch(activity);
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            return hasXiaomiNotch(activity);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            return hasOppoNotch(activity);
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            return hasVivoNotch(activity);
        } else {
            return false;
        }
    }

    private static boolean hasHuaweiNotch(Activity activity) {
        boolean ret = false;
        try {
            // Loads the vendor class through the activity's class loader and calls its static
            // hasNotchInScreen. Any failure, such as the class being absent, yields false
            // silently.
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    private static boolean hasXiaomiNotch(Activity activity) {
        boolean ret = false;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("getInt", String.class, int.class);
            // The property is read with default 1, so an unset property counts as a notch. A
            // reflective failure still yields false.
            int hasNotch = (int) get.invoke(c, "ro.miui.notch", 1);
            ret = hasNotch == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 通过系统特性判断 oppo 设备是否有刘海
     */
    private static boolean hasOppoNotch(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 通过反射判断 vivo 设备是否有刘海
     */
    private static boolean hasVivoNotch(Activity activity) {
        boolean ret = false;
        try {
            Class<?> ftFeature = Class.forName("android.util.FtFeature");
            Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", int.class);
            // Calls the static isFeatureSupport with the flag shown; any reflective failure
            // returns false.
            ret = (boolean) isFeatureSupport.invoke(ftFeature, 0x00000020);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean isDensityChanged() {
        DisplayMetrics appDm = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appDmOld = Utils.getApp().getResources().getDisplayMetrics();
        // An exact float comparison of the system baseline with the application's density. Once
        // adapt has set a target different from the baseline they differ, and restoreDensity makes
        // them equal again.
        if (appDm.density != appDmOld.density) {
            return true;
        }
        return false;
    }

    public static boolean isTablet(Context context) {
        // Masks screenLayout down to its size class. LARGE and XLARGE pass, since the size
        // constants rise in that order.
        int i = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return i >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 允许页面内容延伸到刘海区域
     *
     * @param activity 需要适配的页面
     */
    public static void enableShortEdgeCutout(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Before Android P this does nothing. setAttributes is called again so the window picks up
        // the changed params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    public static void resetScreenAdaptation() {
        Utils.resetScreenAdaptation();
    }
}

package com.galbetra.android.lib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.LinkedList;

import lifecycle.ActivityLifecycleHelper;

/**
 * Holds the application for the helpers of this library and follows its activities. The
 * Application calls init once, first thing in onCreate; until then getApp() is null.
 */
public final class Utils {

    /**
     * The design size ScreenUtils.adapt last applied, and whether it was by width.
     */
    public static class AdaptConfig {
        public int designSize;
        public boolean isAdaptWidth;
    }

    public static final AdaptConfig adaptConfig = new AdaptConfig();

    private static Application app;
    private static ActivityLifecycleHelper lifecycleHelper;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
        lifecycleHelper = ActivityLifecycleHelper.getInstance(application);
    }

    public static Application getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    /**
     * True while one of the app's activities is started (visible).
     */
    public static boolean isAppForeground(Context context) {
        return lifecycleHelper != null && lifecycleHelper.isForeground();
    }

    /**
     * The activity resumed last, while it lives.
     */
    public static Activity getCurrentActivity() {
        return lifecycleHelper == null ? null : lifecycleHelper.getResumedActivity();
    }

    /**
     * The live activity created last.
     */
    public static Activity getTopActivity() {
        return lifecycleHelper == null ? null : lifecycleHelper.getTopActivity();
    }

    /**
     * The live activities, oldest first.
     */
    public static LinkedList<Activity> getActivityStack() {
        return lifecycleHelper == null ? new LinkedList<>() : lifecycleHelper.getActivityStack();
    }

    /**
     * Puts the system density back into the application's metrics, where adapt changed it.
     */
    public static void resetDensityCache() {
        if (app == null) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics appDm = app.getResources().getDisplayMetrics();
        appDm.density = system.density;
        appDm.scaledDensity = system.scaledDensity;
        appDm.densityDpi = system.densityDpi;
    }

    /**
     * Undoes the adaptation: system density back and no design size.
     */
    public static void resetScreenAdaptation() {
        resetDensityCache();
        adaptConfig.designSize = 0;
        adaptConfig.isAdaptWidth = false;
    }
}

/*
 * Static pass-throughs to Glide's singleton. They give access to the instance and its photo disk
 * cache directory, offer test hooks that initialise or tear the singleton down, and provide
 * getRequestManager overloads that cast the result of Glide.with to GlideRequestManager. That cast
 * throws ClassCastException unless the configured Glide produces that type.
 */
package com.common.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * <p>Description: 对Glide工具类扩展</p>
 */
public final class GlideUtils {
    private GlideUtils() {
    }

    /**
     * Shuts down the singleton so the next Glide.get builds a new one; clearGlideInstance and
     * destroyGlide make the same call.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        Glide.tearDown();
    }

    /**
     * Creates the singleton on the first call.
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Returns null when the app has no cache directory.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * @param context a non null context
     * @param builder a non null glide builder
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        // Builds the singleton from builder instead of from the defaults.
        Glide.init(context, builder);
    }

    /**
     * @param glide the singleton to set
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearGlideInstance() {
        Glide.tearDown();
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void destroyGlide() {
        Glide.tearDown();
    }

    @Deprecated
    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    /**
     * @deprecated 仅在必须使用 {@link android.app.Fragment} 时使用
     */
    @Deprecated
    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    /**
     * A Context that is an Activity ties requests to that activity's lifecycle; other contexts get
     * a manager tied to the application.
     */
    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    /**
     * Requests follow the lifecycle of the fragment or activity that owns the view, and stop and
     * clear along with it.
     */
    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}

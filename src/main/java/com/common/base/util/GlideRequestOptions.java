package com.common.base.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.request.a_2;
import com.bumptech.glide.request.i_2;

public final class GlideRequestOptions extends i_2 implements Cloneable {
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions noTransformOptions;
    private static GlideRequestOptions withNoAnimateOptions;

    public GlideRequestOptions() {
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderResId(@DrawableRes int placeholderId) {
        return new GlideRequestOptions().D0(placeholderId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderDrawable(@Nullable Drawable placeholderDrawable) {
        return new GlideRequestOptions().E0(placeholderDrawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTransformation(@NonNull m_2<Bitmap> transformation) {
        return new GlideRequestOptions().S0(transformation);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull com.bumptech.glide.i_2 priority) {
        return new GlideRequestOptions().G0(priority);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions centerCropOptions() {
        if (centerCropOptions == null) {
            centerCropOptions = (new GlideRequestOptions()).h().f();
        }

        return centerCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions fitCenterOptions() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new GlideRequestOptions()).i().f();
        }

        return fitCenterOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSignature(@NonNull f_2 signature) {
        return new GlideRequestOptions().N0(signature);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions centerInsideOptions() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new GlideRequestOptions()).j().f();
        }

        return centerInsideOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return new GlideRequestOptions().O0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withBooleanOption(boolean option) {
        return new GlideRequestOptions().P0(option);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new GlideRequestOptions().p(resourceClass);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withIntOption(@IntRange(from = 0L) int option) {
        return new GlideRequestOptions().R0(option);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull j_2 strategy) {
        return new GlideRequestOptions().s(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsampleStrategy(@NonNull com.bumptech.glide.load.resource.bitmap.q_2 strategy) {
        return new GlideRequestOptions().v(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().w(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return new GlideRequestOptions().x(quality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorResId(@DrawableRes int errorId) {
        return new GlideRequestOptions().y(errorId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        return new GlideRequestOptions().z(errorDrawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions circleCropOptions() {
        if (circleCropOptions == null) {
            circleCropOptions = (new GlideRequestOptions()).C().f();
        }

        return circleCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull b_2 format) {
        return new GlideRequestOptions().D(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0L) long timeout) {
        return new GlideRequestOptions().E(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions dontTransformOptions() {
        if (noTransformOptions == null) {
            noTransformOptions = (new GlideRequestOptions()).t().f();
        }

        return noTransformOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions dontAnimateOptions() {
        if (withNoAnimateOptions == null) {
            withNoAnimateOptions = (new GlideRequestOptions()).u().f();
        }

        return withNoAnimateOptions;
    }

    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.h_2<T> option, @NonNull T value) {
        return (new GlideRequestOptions()).M0(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int size) {
        return new GlideRequestOptions().B0(size);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int width, int height) {
        return new GlideRequestOptions().C0(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions E0(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.E0(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions e(@NonNull a_2<?> other) {
        return (GlideRequestOptions) super.e(other);
    }

    @Override
    @NonNull
    public GlideRequestOptions f() {
        return (GlideRequestOptions) super.f();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions G0(@NonNull com.bumptech.glide.i_2 priority) {
        return (GlideRequestOptions) super.G0(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions M0(@NonNull com.bumptech.glide.load.h_2<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.M0(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions i() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions N0(@NonNull f_2 key) {
        return (GlideRequestOptions) super.N0(key);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions O0(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.O0(sizeMultiplier);
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions P0(boolean option) {
        return (GlideRequestOptions) super.P0(option);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions p(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.p(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions Q0(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.Q0(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions R0(@IntRange(from = 0L) int option) {
        return (GlideRequestOptions) super.R0(option);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions s(@NonNull j_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.s(diskCacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions S0(@NonNull m_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.S0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions t() {
        return (GlideRequestOptions) super.t();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions V0(@NonNull Class<Y> resourceClass, @NonNull m_2<Y> transformation) {
        return (GlideRequestOptions) super.V0(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions u() {
        return (GlideRequestOptions) super.u();
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions X0(@NonNull m_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.X0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions v(@NonNull com.bumptech.glide.load.resource.bitmap.q_2 strategy) {
        return (GlideRequestOptions) super.v(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions Y0(@NonNull m_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.Y0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions Z0(boolean b) {
        return (GlideRequestOptions) super.Z0(b);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions w(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequestOptions) super.w(compressFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions a1(boolean b) {
        return (GlideRequestOptions) super.a1(b);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions x(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideRequestOptions) super.x(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions y(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.y(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions z(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.z(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions A(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.A(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions B(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.B(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions C() {
        return (GlideRequestOptions) super.C();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions D(@NonNull b_2 format) {
        return (GlideRequestOptions) super.D(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions E(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideRequestOptions) super.E(frameTimeMicros);
    }

    @Override
    @NonNull
    public GlideRequestOptions r0() {
        return (GlideRequestOptions) super.r0();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions s0(boolean allow) {
        return (GlideRequestOptions) super.s0(allow);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions t0() {
        return (GlideRequestOptions) super.t0();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions u0() {
        return (GlideRequestOptions) super.u0();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions v0() {
        return (GlideRequestOptions) super.v0();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions w0() {
        return (GlideRequestOptions) super.w0();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions y0(@NonNull m_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.y0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions A0(@NonNull Class<Y> resourceClass, @NonNull m_2<Y> transformation) {
        return (GlideRequestOptions) super.A0(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions B0(int size) {
        return (GlideRequestOptions) super.B0(size);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions C0(int width, int height) {
        return (GlideRequestOptions) super.C0(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions D0(@DrawableRes int placeholderResId) {
        return (GlideRequestOptions) super.D0(placeholderResId);
    }
}

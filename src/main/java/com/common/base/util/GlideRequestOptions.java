/*
 * Overrides RequestOptions' fluent methods so they return GlideRequestOptions, which keeps chained
 * calls on the subclass type. Each override only casts super's result, and the cast holds because
 * Glide returns either this or a clone of it. Static with-factories start a fresh instance and set
 * one option. The no-argument presets, such as centerCropOptions, are built once, cached in static
 * fields and marked autoClone, so any later change made through the fluent API lands on a copy and
 * the shared preset stays intact.
 */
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

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Shared presets, created lazily by the matching no-argument factories and never reset.
     */
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions noTransformOptions;
    private static GlideRequestOptions withNoAnimateOptions;

    public GlideRequestOptions() {
    }

    /**
     * Like every with-factory, returns a new instance that callers may modify freely.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderResId(@DrawableRes int placeholderId) {
        return new GlideRequestOptions().placeholder(placeholderId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderDrawable(@Nullable Drawable placeholderDrawable) {
        return new GlideRequestOptions().placeholder(placeholderDrawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        return new GlideRequestOptions().transform(transformation);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull com.bumptech.glide.Priority priority) {
        return new GlideRequestOptions().priority(priority);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions centerCropOptions() {
        if (centerCropOptions == null) {
            // autoClone locks the preset, so later fluent calls on it act on a copy instead of
            // changing what other callers receive.
            centerCropOptions = (new GlideRequestOptions()).centerCrop().autoClone();
        }

        return centerCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions fitCenterOptions() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new GlideRequestOptions()).fitCenter().autoClone();
        }

        return fitCenterOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSignature(@NonNull Key signature) {
        return new GlideRequestOptions().signature(signature);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions centerInsideOptions() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new GlideRequestOptions()).centerInside().autoClone();
        }

        return centerInsideOptions;
    }

    /**
     * Glide throws IllegalArgumentException outside 0 to 1; the annotation only guides lint. A
     * value of 0.5 loads at half the target size.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * true makes the load skip the memory cache; the disk cache still applies.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withBooleanOption(boolean option) {
        return new GlideRequestOptions().skipMemoryCache(option);
    }

    /**
     * Sets the class the resource is decoded to, such as Bitmap or GifDrawable.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new GlideRequestOptions().decode(resourceClass);
    }

    /**
     * Sets Glide's HTTP timeout in milliseconds through timeout.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withIntOption(@IntRange(from = 0L) int option) {
        return new GlideRequestOptions().timeout(option);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsampleStrategy(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return new GlideRequestOptions().downsample(strategy);
    }

    /**
     * The format Glide uses when it encodes transformed bitmaps for its disk cache.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return new GlideRequestOptions().encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorResId(@DrawableRes int errorId) {
        return new GlideRequestOptions().error(errorId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        return new GlideRequestOptions().error(errorDrawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions circleCropOptions() {
        if (circleCropOptions == null) {
            circleCropOptions = (new GlideRequestOptions()).circleCrop().autoClone();
        }

        return circleCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new GlideRequestOptions().format(format);
    }

    /**
     * Passes the value to frame, which selects the video frame to decode, in microseconds.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0L) long timeout) {
        return new GlideRequestOptions().frame(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions dontTransformOptions() {
        if (noTransformOptions == null) {
            noTransformOptions = (new GlideRequestOptions()).dontTransform().autoClone();
        }

        return noTransformOptions;
    }

    /**
     * Disables the animation of animated resources such as GIFs; transitions are set on the
     * request builder, not here.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions dontAnimateOptions() {
        if (withNoAnimateOptions == null) {
            withNoAnimateOptions = (new GlideRequestOptions()).dontAnimate().autoClone();
        }

        return withNoAnimateOptions;
    }

    /**
     * Stores value under option; a later set of the same option replaces it.
     */
    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        return (new GlideRequestOptions()).set(option, value);
    }

    /**
     * Uses size for both the width and the height.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int size) {
        return new GlideRequestOptions().override(size);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int width, int height) {
        return new GlideRequestOptions().override(width, height);
    }

    /**
     * A drawable placeholder clears any placeholder resource id, and the reverse is also true, so
     * the later call wins.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    /**
     * Copies onto this only the options explicitly set on other, overriding values already here.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }

    /**
     * Throws IllegalStateException if this is already locked without auto-clone; otherwise it
     * locks this and returns it.
     */
    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * Orders this load against other pending loads.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * The transformation is required, so a resource type it cannot apply to makes the load fail.
     * optionalCenterCrop instead skips such types.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    /**
     * The key is mixed into the cache keys, so changing it makes earlier cached results miss.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * Pixels outside the circle are transparent.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Copies the options and transformations into a new, unlocked instance without auto-clone, so
     * a locked preset can be modified through the copy.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions skipMemoryCache(boolean option) {
        return (GlideRequestOptions) super.skipMemoryCache(option);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions decode(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    /**
     * Prevents hardware bitmaps, which cannot be read or drawn on a software canvas.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions timeout(@IntRange(from = 0L) int option) {
        return (GlideRequestOptions) super.timeout(option);
    }

    /**
     * Decides which of the source data and the transformed resources are written to the disk
     * cache.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Registers the transformation for Bitmap and the drawable types derived from it, replacing
     * earlier ones for those types, and makes it required.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * Targets only resources of resourceClass and leaves other types' transformations as they are.
     */
    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Removes every transformation set so far and clears the required flag.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    /**
     * Several transformations are combined and applied in order, a single one is applied as is,
     * and none leaves this unchanged.
     */
    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * Always wraps the arguments in one combined transformation.
     */
    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions useAnimationPool(boolean b) {
        return (GlideRequestOptions) super.useAnimationPool(b);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequestOptions) super.encodeFormat(compressFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean b) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(b);
    }

    /**
     * Compression quality for that encoding, from 0 to 100.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    /**
     * Shown when the load fails, and also for a null model when no fallback is set. An id and a
     * drawable replace each other.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    /**
     * Shown instead of error when the model is null.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fallback(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    /**
     * After this, fluent calls throw IllegalStateException unless auto-clone was enabled; returns
     * this.
     */
    @Override
    @NonNull
    public GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * true makes the load fail, rather than fetch from the source, when the result is not cached.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions onlyRetrieveFromCache(boolean allow) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(allow);
    }

    /**
     * The optional variants apply only to resource types that support the transformation and leave
     * other types untouched.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * The pixel size the resource is loaded at, in place of the target's own size.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * Replaces any placeholder drawable set earlier.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions placeholder(@DrawableRes int placeholderResId) {
        return (GlideRequestOptions) super.placeholder(placeholderResId);
    }
}

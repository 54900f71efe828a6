/*
 * Wraps Glide in static helpers that each build one image request for a view or a bitmap callback.
 * Most start from GlideUtils.getRequestManager and turn the incoming string into a load model
 * through UrlUtils, using either resolveUrlWithContext with an empty or image-processing second
 * argument, or resolveDefaultUrl. They then add a placeholder, an optional circle, corner or blur
 * transformation and often a cross-fade before into. Most attach ImageLoadListener, which sends
 * the failed model's path to logImageError and returns false. The bitmap helpers call Glide.with
 * directly and hand results to a caller's target.
 */
package com.common.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.common.base.R;
import com.common.base.util.business.UserCertifyUtils;
import com.common.base.view.widget.transformation.CircleTransform;
import com.common.base.view.widget.transformation.CornersTransform;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片加载缓存工具类
 */
public class ImageLoader {

    /**
     * Passed as the second argument of resolveUrlWithContext by helpers that want no
     * image-processing query, in contrast to ossCropSuffix.
     */
    private static final String emptyString = "";
    /**
     * An image-processing query asking for a resize to height 240, a crop to height 200, a circle
     * of radius 100 and PNG output. The avatar helpers pass it to resolveUrlWithContext and still
     * apply CircleTransform on the device.
     */
    private static final String ossCropSuffix = "?x-oss-process=image/resize,h_240,limit_0" +
            ",x-oss-process=image/crop,h_200,x-oss-process=image/circle,r_100/format,png";
    public static RequestOptions defaultOptions = RequestOptions.noTransformation();

    /**
     * Plain load of the resolved URL with a caller-chosen placeholder and no transition or
     * transformation.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView target, int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .listener(new ImageLoadListener())
                .placeholder(placeholderImageRes)
                .into(target);
    }

    /**
     * encodeQuality(50) sets the compression quality Glide uses when it encodes bitmaps for its
     * cache. No placeholder is set, so only the cross-fade brings the image in.
     */
    public static void loadThumbnail(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .apply(new RequestOptions().encodeQuality(50))
                .listener(new ImageLoadListener())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    /**
     * Same chain as loadWithPlaceholder plus a cross-fade. It adds no crop of its own, so any
     * cropping comes from the transformation Glide picks for the ImageView's scale type.
     */
    public static void loadWithPlaceholderCrop(Context context, String url, ImageView target, int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .placeholder(placeholderImageRes)
                .listener(new ImageLoadListener())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((target));
    }

    /**
     * CornersTransform is built here with only the context, while loadRoundedCover and
     * loadRoundedWithPlaceholder also pass a radius value.
     */
    public static void loadRoundedCorners(Context context, String url, ImageView target, int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .transform(new CornersTransform(context))
                .placeholder(placeholderImageRes)
                .listener(new ImageLoadListener())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((target));
    }

    /**
     * Always blurs with radius 5 and shows the common_doctor drawable while loading.
     */
    public static void loadDoctorAvatar(Context context, String url, ImageView target) {
        loadBlurred(context, url, target, 5, R.drawable.common_doctor);
    }

    /**
     * BlurTransformation gets the radius and a sampling of 1, so the bitmap is blurred at full
     * size without downscaling first. It is applied through bitmapTransform, and no cross-fade is
     * added.
     */
    public static void loadBlurred(Context context, String url, ImageView target, int radius,
                                   @DrawableRes int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .placeholder(placeholderImageRes)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, 1)))
                .listener(new ImageLoadListener())
                .into(target);
    }

    /**
     * 加载原始图片
     */
    public static void loadOriginalImage(Context context, String url, ImageView target, int placeholderImageRes) {
        // Uses resolveDefaultUrl and adds s(DiskCacheStrategy.ALL). loadRawImage passes DiskCacheStrategy.NONE instead.
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveDefaultUrl(url))
                .placeholder(placeholderImageRes)
                .listener(new ImageLoadListener())
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }

    /**
     * Differs from loadImageWithCache only in resolving through resolveDefaultUrl. It sets no disk
     * cache strategy, so caching follows whatever defaults the request manager already carries.
     */
    public static void loadImageNoCache(Context context, String url, ImageView target, int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveDefaultUrl(url))
                .placeholder(placeholderImageRes)
                .listener(new ImageLoadListener())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    /**
     * 加载图片或者GIF，必须设置占位图
     */
    public static void loadImageWithCache(Context context, String url, ImageView target, int placeholderImageRes) {
        // The request stays a Drawable load, so an animated source can come back as an animated
        // drawable; the placeholder fills the view until then.
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .placeholder(placeholderImageRes)
                .listener(new ImageLoadListener())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    /**
     * frame(10000000L) sets a video frame time in microseconds, so a video URL yields the frame at
     * 10 seconds. It goes through applyDefaultRequestOptions on the manager GlideUtils returns, so
     * later loads through that same manager carry it too. The url is loaded as given, without
     * UrlUtils.
     */
    public static void loadOriginalSize(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .applyDefaultRequestOptions(new RequestOptions().frame(10000000L))
                .load(url)
                .into(target);
    }

    /**
     * Maps the numeric gender code: 2 gives the female doctor drawable, and any other value, 0 or
     * negatives included, gives common_doctor.
     */
    public static int getDoctorAvatarRes(int gender) {
        int resId = R.drawable.common_doctor;
        if (gender == 2) {
            resId = R.drawable.common_doctor_female;
        }
        return resId;
    }

    /**
     * Loads a local file. On failure, ImageLoadListener reports its absolute path.
     */
    public static void loadFile(Context context, File imageFile, ImageView target) {
        GlideUtils.getRequestManager(context)
                .load(imageFile)
                .placeholder(R.drawable.common_doctor)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new ImageLoadListener())
                .into(target);
    }

    public static void loadDefault(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveDefaultUrl(url))
                .placeholder(R.drawable.common_doctor)
                .listener(new ImageLoadListener())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleResource(Context context, int resId, ImageView target) {
        // Runs a local drawable through CircleTransform, with common_ic_empty shown until the
        // transformed result is ready.
        GlideUtils.getRequestManager(context)
                .load(resId)
                .transform(new CircleTransform(context))
                .listener(new ImageLoadListener())
                .placeholder(R.drawable.common_ic_empty)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    /**
     * Unlike loadCircleResource, this has no cross-fade; loadCirclePlaceholder below is the same
     * chain with a placeholder chosen by the caller.
     */
    public static void loadCircle(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .transform(new CircleTransform(context))
                .listener(new ImageLoadListener())
                .placeholder(R.drawable.common_ic_empty)
                .into(target);
    }


    public static void loadCirclePlaceholder(Context context, String url, ImageView target, @DrawableRes int placeholder) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .transform(new CircleTransform(context))
                .listener(new ImageLoadListener())
                .placeholder(placeholder)
                .into(target);
    }

    /**
     * Shared by most helpers. Both callbacks return false, which in Glide lets the target still
     * receive the resource or run its own failure handling, so this listener only observes.
     */
    static class ImageLoadListener implements RequestListener<Drawable> {

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                         DataSource dataSource, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                         boolean isFirstResource) {
            // model is whatever was passed to load. A File is reported by its absolute path, any
            // other model by toString, and a null model by a fixed text.
            if (model != null) {
                if (model instanceof File) {
                    logImageError(((File) model).getAbsolutePath());
                } else {
                    logImageError(model.toString());
                }
            } else {
                logImageError("unknown image path");
            }
            return false;
        }
    }


    /**
     * Receives the path text of each failure reported by ImageLoadListener and by the listener in
     * loadWithVisibility.
     */
    public static void logImageError(String s){
    }

    /**
     * Any exception thrown while the request is built and started is caught and dropped, so that
     * step leaves the image unset instead of propagating. Failures during the asynchronous load
     * still go to ImageLoadListener.
     */
    public static void loadSafely(Context context, String url, ImageView target) {
        try {
            GlideUtils.getRequestManager(context)
                    .load(UrlUtils.resolveDefaultUrl(url))
                    .placeholder(R.drawable.common_ic_empty)
                    .listener(new ImageLoadListener())
                    .into(target);
        } catch (Exception e) {
        }
    }

    public static void loadPlaceholderImage(Context context, String url, ImageView target, int resId) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveDefaultUrl(url))
                .placeholder(resId)
                .listener(new ImageLoadListener())
                .into(target);
    }

    /**
     * Uses Glide.with and the raw url, with no UrlUtils step and no listener. SimpleTarget's
     * no-argument constructor asks for the original size, so the whole bitmap is decoded before it
     * becomes the view's background.
     */
    public static void loadBackground(Context context, String url, View view) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable background = new BitmapDrawable(resource);
                view.setBackground(background);
            }

        });
    }

    /**
     * Delivers the decoded bitmap to the caller's target, so sizing and what happens with the
     * result are up to that target.
     */
    public static void loadBitmap(Context context, String uri, SimpleTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(UrlUtils.resolveDefaultUrl(uri)).into(target);
    }

    public static void loadCircleBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(UrlUtils.resolveDefaultUrl(url)).transform(new CircleTransform(context)).into(target);
    }

    /**
     * override fixes the output size in pixels, and centerCrop fills that box by trimming the
     * longer side. For example, a 400x300 source with a 200x200 override is scaled to about
     * 267x200 and then cut to 200x200 from the middle.
     */
    public static void loadResized(Context context, String url, ImageView target, int resizeWidth, int resizeHeight) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveDefaultUrl(url))
                .placeholder(R.drawable.common_ic_empty)
                .listener(new ImageLoadListener())
                .override(resizeWidth, resizeHeight)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    public static void loadCircleDoctor(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveDefaultUrl(url))
                .transform(new CircleTransform(context))
                .placeholder(R.drawable.common_doctor)
                .listener(new ImageLoadListener())
                .into(target);
    }

    /**
     * Chooses the placeholder from UserCertifyUtils.getGenderString: FEMALE in any letter case
     * gives the female drawable, and anything else, null included, gives common_doctor.
     */
    public static void loadGenderAvatar(Context context, String url, ImageView target) {
        int defaultRes = R.drawable.common_doctor;
        if ("FEMALE".equalsIgnoreCase(UserCertifyUtils.getGenderString())) {
            defaultRes = R.drawable.common_doctor_female;
        }
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .transform(new CircleTransform(context))
                .placeholder(defaultRes)
                .listener(new ImageLoadListener())
                .into(target);
    }

    public static void loadCircleWithPlaceholder(Context context, String url, ImageView target, int placeholderRes) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .transform(new CircleTransform(context))
                .placeholder(placeholderRes)
                .listener(new ImageLoadListener())
                .into(target);
    }

    /**
     * Same as loadGenderAvatar but takes the gender from the caller, matched against "female"
     * ignoring case, so "Female" and "FEMALE" both pick the female placeholder.
     */
    public static void loadAvatarByGender(Context context, String url, ImageView target, String gender) {
        int defaultRes = R.drawable.common_doctor;
        if ("female".equalsIgnoreCase(gender)) {
            defaultRes = R.drawable.common_doctor_female;
        }
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .transform(new CircleTransform(context))
                .placeholder(defaultRes)
                .listener(new ImageLoadListener())
                .into(target);
    }

    /**
     * Uses its own listener instead of ImageLoadListener. A failed load hides the view with GONE
     * and logs the url argument as given, before resolving. A successful load makes the view
     * VISIBLE again. Both return false so Glide still applies the result, and visibility is left
     * alone when the load starts.
     */
    public static void loadWithVisibility(Context context, String url, final ImageView imageView, int placeholder) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .transform(new CircleTransform(context))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setVisibility(View.GONE);
                        logImageError(url);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * Same chain as loadCircleWithPlaceholder, with the placeholder and view arguments in a
     * different order.
     */
    public static void loadCircleAvatar(Context context, String url, int placeholder, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .transform(new CircleTransform(context))
                .placeholder(placeholder)
                .listener(new ImageLoadListener())
                .into(imageView);
    }

    /**
     * Rounded corners from the context-only CornersTransform, with the case background drawable as
     * placeholder.
     */
    public static void loadCaseCover(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveDefaultUrl(url))
                .transform(new CornersTransform(context))
                .listener(new ImageLoadListener())
                .placeholder(R.drawable.common_case_bg)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    /**
     * corner goes straight to CornersTransform. The placeholder is always the sixteen-nine rounded
     * empty drawable, whatever the corner value.
     */
    public static void loadRoundedCover(Context context, String url, ImageView target, int corner) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveDefaultUrl(url))
                .transform(new CornersTransform(context, corner))
                .listener(new ImageLoadListener())
                .placeholder(R.drawable.common_ic_empty_sixteen_nine_radius)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }
    /**
     * Like loadRoundedCover, but it resolves through resolveUrlWithContext, takes the placeholder
     * from the caller and has no cross-fade.
     */
    public static void loadRoundedWithPlaceholder(Context context, String url, ImageView target, int radius, @DrawableRes int placeholderResId) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .transform(new CornersTransform(context, radius))
                .listener(new ImageLoadListener())
                .placeholder(placeholderResId)
                .into(target);
    }

    public static void loadResource(Context context, int resourceId, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .load(resourceId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new ImageLoadListener())
                .into(imageView);
    }

    /**
     * Sets no placeholder and no transition. DiskCacheStrategy.NONE only bypasses Glide's disk
     * cache, so the memory cache can still serve a repeat load.
     */
    public static void loadRawImage(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveDefaultUrl(url))
                .listener(new ImageLoadListener())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target);
    }

    /**
     * The Uri is handed to Glide as is, without any UrlUtils step.
     */
    public static void loadUri(Context context, Uri uri, ImageView target) {
        GlideUtils.getRequestManager(context)
                .load(uri)
                .placeholder(R.drawable.common_ic_empty)
                .listener(new ImageLoadListener())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    /**
     * 默认图片是：R.drawable.common_ic_empty
     */
    public static void loadWithEmptyPlaceholder(Context context, String url, ImageView target) {
        // Identical to loadImageWithCache except that the placeholder is fixed.
        GlideUtils.getRequestManager(context)
                .load(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .placeholder(R.drawable.common_ic_empty)
                .listener(new ImageLoadListener())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }
}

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
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.resource.drawable.k_2;
import com.bumptech.glide.request.h_2;
import com.bumptech.glide.request.i_2;
import com.bumptech.glide.request.target.n_2;
import com.bumptech.glide.request.target.p_2;
import com.bumptech.glide.request.transition.f_2;
import com.common.base.R;
import com.common.base.util.business.UserCertifyUtils;
import com.common.base.view.widget.transformation.CircleTransform;
import com.common.base.view.widget.transformation.CornersTransform;

import java.io.File;

import jp.wasabeef.glide.transformations.b_2;

/**
 * 图片加载缓存工具类
 */
public class ImageLoader {

    /**
     * Suffix argument for resolveUrlWithContext in loaders that add no image-processing
     * parameters.
     */
    private static final String emptyString = "";
    /**
     * Image-processing parameters appended for circular avatars: resize to height 240, crop to
     * height 200, cut a circle of radius 100, and output png. A radius of 100 is half the 200
     * crop, so the circle spans the full cropped height.
     */
    private static final String ossCropSuffix = "?x-oss-process=image/resize,h_240,limit_0" +
            ",x-oss-process=image/crop,h_200,x-oss-process=image/circle,r_100/format,png";
    public static i_2 defaultOptions = i_2.e1();

    public static void loadWithPlaceholder(Context context, String url, ImageView target, int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .y1(new ImageLoadListener())
                .D0(placeholderImageRes)
                .w1(target);
    }

    public static void loadThumbnail(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .e(new i_2().x(50))
                .y1(new ImageLoadListener())
                .T1(k_2.n())
                .w1(target);
    }

    public static void loadWithPlaceholderCrop(Context context, String url, ImageView target, int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .D0(placeholderImageRes)
                .y1(new ImageLoadListener())
                .T1(k_2.n())
                .w1((target));
    }

    public static void loadRoundedCorners(Context context, String url, ImageView target, int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .S0(new CornersTransform(context))
                .D0(placeholderImageRes)
                .y1(new ImageLoadListener())
                .T1(k_2.n())
                .w1((target));
    }

    /**
     * Delegates to loadBlurred with radius 5 and the common_doctor placeholder.
     */
    public static void loadDoctorAvatar(Context context, String url, ImageView target) {
        loadBlurred(context, url, target, 5, R.drawable.common_doctor);
    }

    public static void loadBlurred(Context context, String url, ImageView target, int radius,
                                   @DrawableRes int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .D0(placeholderImageRes)
                .e(i_2.b1(new b_2(radius, 1)))
                .y1(new ImageLoadListener())
                .w1(target);
    }

    /**
     * 加载原始图片
     */
    public static void loadOriginalImage(Context context, String url, ImageView target, int placeholderImageRes) {
        // Uses resolveDefaultUrl and adds s(j_2.a). loadRawImage passes j_2.b instead.
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveDefaultUrl(url))
                .D0(placeholderImageRes)
                .y1(new ImageLoadListener())
                .T1(k_2.n())
                .s(j_2.a)
                .w1(target);
    }

    /**
     * Same chain as loadImageWithCache, except that the URL goes through resolveDefaultUrl instead
     * of resolveUrlWithContext.
     */
    public static void loadImageNoCache(Context context, String url, ImageView target, int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveDefaultUrl(url))
                .D0(placeholderImageRes)
                .y1(new ImageLoadListener())
                .T1(k_2.n())
                .w1(target);
    }

    /**
     * 加载图片或者GIF，必须设置占位图
     */
    public static void loadImageWithCache(Context context, String url, ImageView target, int placeholderImageRes) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .D0(placeholderImageRes)
                .y1(new ImageLoadListener())
                .T1(k_2.n())
                .w1(target);
    }

    /**
     * The url is used exactly as given, with no UrlUtils resolution, placeholder or listener, so
     * failures are not logged.
     */
    public static void loadOriginalSize(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .X(new i_2().E(10000000L))
                .q(url)
                .w1(target);
    }

    /**
     * Only 2 maps to the female drawable. 0, 1 and any other value fall back to common_doctor.
     */
    public static int getDoctorAvatarRes(int gender) {
        int resId = R.drawable.common_doctor;
        if (gender == 2) {
            resId = R.drawable.common_doctor_female;
        }
        return resId;
    }

    /**
     * For a File model, the listener logs the absolute path on failure.
     */
    public static void loadFile(Context context, File imageFile, ImageView target) {
        GlideUtils.getRequestManager(context)
                .d(imageFile)
                .D0(R.drawable.common_doctor)
                .T1(k_2.n())
                .y1(new ImageLoadListener())
                .w1(target);
    }

    public static void loadDefault(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveDefaultUrl(url))
                .D0(R.drawable.common_doctor)
                .y1(new ImageLoadListener())
                .T1(k_2.n())
                .w1(target);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleResource(Context context, int resId, ImageView target) {
        GlideUtils.getRequestManager(context)
                .o(resId)
                .S0(new CircleTransform(context))
                .y1(new ImageLoadListener())
                .D0(R.drawable.common_ic_empty)
                .T1(k_2.n())
                .w1(target);
    }

    public static void loadCircle(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .S0(new CircleTransform(context))
                .y1(new ImageLoadListener())
                .D0(R.drawable.common_ic_empty)
                .w1(target);
    }


    public static void loadCirclePlaceholder(Context context, String url, ImageView target, @DrawableRes int placeholder) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .S0(new CircleTransform(context))
                .y1(new ImageLoadListener())
                .D0(placeholder)
                .w1(target);
    }

    /**
     * Both callbacks return false. b does nothing. a logs the model: a File's absolute path, any
     * other model's toString, or "unknown image path" when the model is null.
     */
    static class ImageLoadListener implements h_2<Drawable> {

        @Override
        public boolean b(Drawable resource, Object model, p_2<Drawable> target,
                         a_2 dataSource, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean a(@Nullable GlideException e, Object model, p_2<Drawable> target,
                         boolean isFirstResource) {
            // A File model is logged by absolute path rather than toString.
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


    public static void logImageError(String s){
    }

    /**
     * Any Exception thrown while building or starting the request is caught and dropped. The
     * target then keeps whatever it showed before.
     */
    public static void loadSafely(Context context, String url, ImageView target) {
        try {
            GlideUtils.getRequestManager(context)
                    .q(UrlUtils.resolveDefaultUrl(url))
                    .D0(R.drawable.common_ic_empty)
                    .y1(new ImageLoadListener())
                    .w1(target);
        } catch (Exception e) {
        }
    }

    public static void loadPlaceholderImage(Context context, String url, ImageView target, int resId) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveDefaultUrl(url))
                .D0(resId)
                .y1(new ImageLoadListener())
                .w1(target);
    }

    /**
     * Goes straight to Glide with the raw url, bypassing GlideUtils and UrlUtils. No listener is
     * attached, so errors are never passed to logImageError.
     */
    public static void loadBackground(Context context, String url, View view) {
        Glide.F(context).u().q(url).t1(new n_2<Bitmap>() {
            @Override
            public void j(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
                // Only j sets the background, so the view's existing background is left unchanged
                // when no bitmap arrives.
                BitmapDrawable background = new BitmapDrawable(resource);
                view.setBackground(background);
            }

        });
    }

    /**
     * The URL is resolved with resolveDefaultUrl. Placeholders and error handling are left to the
     * caller's target.
     */
    public static void loadBitmap(Context context, String uri, n_2<Bitmap> target) {
        Glide.F(context).u().q(UrlUtils.resolveDefaultUrl(uri)).t1(target);
    }

    public static void loadCircleBitmap(Context context, String url, n_2<Bitmap> target) {
        Glide.F(context).u().q(UrlUtils.resolveDefaultUrl(url)).S0(new CircleTransform(context)).t1(target);
    }

    public static void loadResized(Context context, String url, ImageView target, int resizeWidth, int resizeHeight) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveDefaultUrl(url))
                .D0(R.drawable.common_ic_empty)
                .y1(new ImageLoadListener())
                .C0(resizeWidth, resizeHeight)
                .h()
                .T1(k_2.n())
                .w1(target);
    }

    public static void loadCircleDoctor(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveDefaultUrl(url))
                .S0(new CircleTransform(context))
                .D0(R.drawable.common_doctor)
                .y1(new ImageLoadListener())
                .w1(target);
    }

    /**
     * Only a gender string equal to "FEMALE" ignoring case selects the female placeholder. Null or
     * any other value keeps common_doctor.
     */
    public static void loadGenderAvatar(Context context, String url, ImageView target) {
        int defaultRes = R.drawable.common_doctor;
        if ("FEMALE".equalsIgnoreCase(UserCertifyUtils.getGenderString())) {
            defaultRes = R.drawable.common_doctor_female;
        }
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .S0(new CircleTransform(context))
                .D0(defaultRes)
                .y1(new ImageLoadListener())
                .w1(target);
    }

    /**
     * Uses ossCropSuffix together with the client-side CircleTransform, like the other circular
     * avatar loaders.
     */
    public static void loadCircleWithPlaceholder(Context context, String url, ImageView target, int placeholderRes) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .S0(new CircleTransform(context))
                .D0(placeholderRes)
                .y1(new ImageLoadListener())
                .w1(target);
    }

    /**
     * Same placeholder rule as loadGenderAvatar, but it uses the given gender: "female" in any
     * case picks the female drawable, and null picks common_doctor.
     */
    public static void loadAvatarByGender(Context context, String url, ImageView target, String gender) {
        int defaultRes = R.drawable.common_doctor;
        if ("female".equalsIgnoreCase(gender)) {
            defaultRes = R.drawable.common_doctor_female;
        }
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .S0(new CircleTransform(context))
                .D0(defaultRes)
                .y1(new ImageLoadListener())
                .w1(target);
    }

    /**
     * The a callback, which receives the GlideException, hides the view and logs the caller's url
     * as passed in, not the resolved one. The b callback makes it visible again, so a later load
     * into the same view can bring it back.
     */
    public static void loadWithVisibility(Context context, String url, final ImageView imageView, int placeholder) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .S0(new CircleTransform(context))
                .y1(new h_2<Drawable>() {
                    @Override
                    public boolean a(@Nullable GlideException e, Object model, p_2<Drawable> target, boolean isFirstResource) {
                        imageView.setVisibility(View.GONE);
                        logImageError(url);
                        return false;
                    }

                    @Override
                    public boolean b(Drawable resource, Object model, p_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .D0(placeholder)
                .w1(imageView);
    }

    public static void loadCircleAvatar(Context context, String url, int placeholder, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, ossCropSuffix, context))
                .S0(new CircleTransform(context))
                .D0(placeholder)
                .y1(new ImageLoadListener())
                .w1(imageView);
    }

    public static void loadCaseCover(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveDefaultUrl(url))
                .S0(new CornersTransform(context))
                .y1(new ImageLoadListener())
                .D0(R.drawable.common_case_bg)
                .T1(k_2.n())
                .w1(target);
    }

    /**
     * corner is passed to CornersTransform. The placeholder is fixed to
     * common_ic_empty_sixteen_nine_radius whatever corner value is given.
     */
    public static void loadRoundedCover(Context context, String url, ImageView target, int corner) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveDefaultUrl(url))
                .S0(new CornersTransform(context, corner))
                .y1(new ImageLoadListener())
                .D0(R.drawable.common_ic_empty_sixteen_nine_radius)
                .T1(k_2.n())
                .w1(target);
    }
    public static void loadRoundedWithPlaceholder(Context context, String url, ImageView target, int radius, @DrawableRes int placeholderResId) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .S0(new CornersTransform(context, radius))
                .y1(new ImageLoadListener())
                .D0(placeholderResId)
                .w1(target);
    }

    public static void loadResource(Context context, int resourceId, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .o(resourceId)
                .T1(k_2.n())
                .y1(new ImageLoadListener())
                .w1(imageView);
    }

    public static void loadRawImage(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveDefaultUrl(url))
                .y1(new ImageLoadListener())
                .s(j_2.b)
                .w1(target);
    }

    /**
     * The Uri is handed to the request unchanged, with no UrlUtils resolution.
     */
    public static void loadUri(Context context, Uri uri, ImageView target) {
        GlideUtils.getRequestManager(context)
                .b(uri)
                .D0(R.drawable.common_ic_empty)
                .y1(new ImageLoadListener())
                .T1(k_2.n())
                .w1(target);
    }

    /**
     * 默认图片是：R.drawable.common_ic_empty
     */
    public static void loadWithEmptyPlaceholder(Context context, String url, ImageView target) {
        GlideUtils.getRequestManager(context)
                .q(UrlUtils.resolveUrlWithContext(url, emptyString, context))
                .D0(R.drawable.common_ic_empty)
                .y1(new ImageLoadListener())
                .T1(k_2.n())
                .w1(target);
    }
}

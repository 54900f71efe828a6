/*
 * A Glide BitmapTransformation that crops the loaded bitmap to a circle of the requested output
 * size, using Glide's bitmap pool. It has no settings, so all instances are equal and share one
 * disk cache key, letting cached results be reused across instances.
 */
package com.common.base.view.widget.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: the image cut to a circle filling the target size.
 */
public class CircleTransform extends BitmapTransformation {

    private static final byte[] ID = "com.common.base.view.widget.transformation.CircleTransform".getBytes(StandardCharsets.UTF_8);

    /**
     * The context is neither kept nor read.
     */
    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        // Matches equals: every instance is equal, so all must return the same hash.
        return CircleTransform.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}

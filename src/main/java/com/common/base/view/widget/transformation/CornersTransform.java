/*
 * A Glide BitmapTransformation that centre-crops to the target size, then rounds the corners with
 * a pixel radius fixed when it is built. The radius takes part in equality, the hash and the disk
 * cache key. Images rounded with different radii are therefore cached apart, while equal radii
 * reuse each other's results.
 */
package com.common.base.view.widget.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: the image centre-cropped to the target size with rounded corners
 * (radius in dp, 5 dp when not given).
 */
public class CornersTransform extends BitmapTransformation {

    private static final byte[] ID = "com.common.base.view.widget.transformation.CornersTransform".getBytes(StandardCharsets.UTF_8);

    private final int radiusPx;

    public CornersTransform(Context context) {
        this(context, 5);
    }

    public CornersTransform(Context context, int radiusDp) {
        // Converted once with the given context's density. 5 dp at density 3 gives 15 px; 3 dp at
        // density 1.5 gives 4.5, which rounds to 5.
        radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first gives the exact output size, so the rounded corners fall on the visible
        // edges.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornersTransform && ((CornersTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return CornersTransform.class.getName().hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius's four bytes follow the class id, so transforms with different radii produce
        // different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}

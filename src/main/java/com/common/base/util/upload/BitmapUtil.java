/*
 * Shrinks local images and encodes them for transfer. decodeFileCompressed reads only the image
 * bounds, picks an integer sample size from the longer side and decodes at that size. It then
 * hands the bitmap to compressBitmap, which lowers JPEG quality in steps of ten until the bytes
 * fit a limit and decodes those bytes again. decodeScaled fixes that limit at 1 MiB,
 * encodeUriToBase64 turns such a bitmap into a Base64 JPEG string, and encodeUriAsync runs that
 * encoding on an IO thread and delivers the string on the main thread.
 */
package com.common.base.util.upload;

import callback.ResultCallback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    private static final double MAX_SIZE_BYTES = 1024.0 * 1024.0;// 1MB

    /**
     * The loop recompresses at 100 before lowering quality, so qualities run 100, 100, 90, 80 and
     * so on until the output is at or under maxSizeBytes, or quality 0 has been tried.
     */
    public static Bitmap compressBitmap(Bitmap originalBitmap, double maxSizeBytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 首先以100%的质量压缩位图。

        int quality = 100;

        while (baos.toByteArray().length > maxSizeBytes && quality >= 0) { // 持续减少质量，直到大小小于最大大小。
            baos.reset();
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10; // 减少10%的质量。
        }

        // The returned bitmap is decoded from the final JPEG bytes, so it carries their
        // compression; originalBitmap itself is left untouched and not recycled.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * oss将图片生成半径为1000px的圆形图，并转为png
     */
    public static String toCircleImageUrl(String url) {
        if (null == url) {
            return null;
        }
       return url+ "?x-oss-process=image/circle,r_1000/format,png";
    }

    private static String encodeUriToBase64(Uri uri, Integer integer) throws Throwable {
        String encode = null;
        ByteArrayOutputStream bos = null;
        try {
            String path = uri.getPath();
            // The 1 MiB limit applies only to the JPEG made inside decodeScaled; the bitmap is
            // re-encoded at quality 100 below, so the Base64 payload is not bound by it.
            Bitmap bitmap = BitmapUtil.decodeScaled(path, 1024, 1024);
            bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] bytes = bos.toByteArray();
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            encode = Base64.encodeToString(bytes, Base64.NO_WRAP);
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return encode;
    }

    private static void ignoreError(Throwable throwable) throws Throwable {

    }

    public static Bitmap decodeScaled(String path, float maxWidth, float maxHeight) {
        return decodeFileCompressed(path, maxWidth, maxHeight, 1048576);
    }

    /**
     * 本地压缩图片，然后加载到内存。
     */
    public static Bitmap decodeFileCompressed(String path, float width, float height, double maximumPicWidth) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;
        if (w >= h && w > width) {
            // Landscape or square images scale by width: 4000 x 3000 with width 1024 gives be =
            // (int) 3.9 = 3.
            be = (int) (w / width);
        } else if (w < h && h > height) {
            // Portrait images scale by height: 3000 x 4000 with height 1024 gives be = 3; images
            // within both bounds keep be = 1.
            be = (int) (h / height);
        }
        // Keeps the sample size at least 1 whatever bounds are passed.
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);
        return compressBitmap(bitmap, maximumPicWidth);
    }

    /**
     * Any failure goes to ignoreError, and callback then receives null. A null from
     * encodeUriToBase64 is rejected by RxJava's map and lands there too.
     */
    public static void encodeUriAsync(Uri uri, ResultCallback<String> callback) {
        // just(1) only supplies a trigger value; map runs the encoding on an IO thread and
        // observeOn moves the result or the error to the main thread before callback sees it.
        Observable.just(1).subscribeOn(Schedulers.io())
                .map(integer -> BitmapUtil.encodeUriToBase64(uri, integer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, throwable -> {
                    BitmapUtil.ignoreError(throwable);
                    callback.accept(null);
                });
    }

}

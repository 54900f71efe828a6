/*
 * Stand-in for RxCamera's request builder (library not on Maven Central). No device here: a
 * picture request calls the shutter action and answers with a plain grey JPEG picture of the
 * camera's preview size (the requested size when no preview size was set), upright.
 */
package com.ragnarok.rxcamera.request;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;

import com.ragnarok.rxcamera.RxCamera;
import com.ragnarok.rxcamera.RxCameraData;

import java.io.ByteArrayOutputStream;

import io.reactivex.rxjava3.core.Observable;

public class RxCameraRequestBuilder {

    private final RxCamera camera;

    public RxCameraRequestBuilder(RxCamera camera) {
        this.camera = camera;
    }

    public Observable<RxCameraData> takePictureRequest(boolean isContinuePreview, Func shutterAction,
                                                       int pictureWidth, int pictureHeight, int pictureFormat, boolean openFlash) {
        return Observable.fromCallable(() -> {
            if (!camera.isPreviewing()) {
                throw new IllegalStateException("the preview has not started");
            }
            if (shutterAction != null) {
                shutterAction.call();
            }
            Point size = camera.getConfig().preferPreviewSize;
            int width = size != null && size.x > 0 ? size.x : pictureWidth;
            int height = size != null && size.y > 0 ? size.y : pictureHeight;
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            RxCameraData data = new RxCameraData();
            data.cameraData = out.toByteArray();
            data.rotateMatrix = new Matrix();
            return data;
        });
    }
}

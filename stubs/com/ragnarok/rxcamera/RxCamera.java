/*
 * Stand-in for RxCamera (a camera library not on Maven Central): the members the app calls.
 * There is no camera device here: open() hands back a camera that binds to the preview view
 * and "previews" nothing; a picture request answers with a plain picture of the preview size
 * (see request.RxCameraRequestBuilder). Focus, metering and flash actions are accepted.
 */
package com.ragnarok.rxcamera;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.ragnarok.rxcamera.action.RxCameraActionBuilder;
import com.ragnarok.rxcamera.config.RxCameraConfig;
import com.ragnarok.rxcamera.request.RxCameraRequestBuilder;

import io.reactivex.rxjava3.core.Observable;

public class RxCamera {

    private final RxCameraConfig config;
    private boolean open;
    private boolean bound;
    private boolean previewing;

    private RxCamera(RxCameraConfig config) {
        this.config = config;
    }

    public static Observable<RxCamera> open(Context context, RxCameraConfig config) {
        return Observable.fromCallable(() -> {
            RxCamera camera = new RxCamera(config);
            camera.open = true;
            return camera;
        });
    }

    public boolean isOpenCamera() {
        return open;
    }

    public boolean isBindSurface() {
        return bound;
    }

    public Observable<RxCamera> bindTexture(TextureView textureView) {
        return bind(textureView != null);
    }

    public Observable<RxCamera> bindSurface(SurfaceView surfaceView) {
        return bind(surfaceView != null);
    }

    private Observable<RxCamera> bind(boolean hasView) {
        if (!open || !hasView) {
            return Observable.error(new IllegalStateException("camera not open or no preview view"));
        }
        bound = true;
        return Observable.just(this);
    }

    public Observable<RxCamera> startPreview() {
        if (!bound) {
            return Observable.error(new IllegalStateException("no preview view bound"));
        }
        previewing = true;
        return Observable.just(this);
    }

    public boolean closeCamera() {
        boolean wasOpen = open;
        open = false;
        bound = false;
        previewing = false;
        return wasOpen;
    }

    public RxCameraRequestBuilder request() {
        return new RxCameraRequestBuilder(this);
    }

    public RxCameraActionBuilder action() {
        return new RxCameraActionBuilder(this);
    }

    public RxCameraConfig getConfig() {
        return config;
    }

    public boolean isPreviewing() {
        return previewing;
    }
}

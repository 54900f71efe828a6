/*
 * Stand-in for RxCamera's action builder (library not on Maven Central). There is no device to
 * focus, meter or light here: each action succeeds on an open camera and fails on a closed one.
 */
package com.ragnarok.rxcamera.action;

import android.hardware.Camera;

import com.ragnarok.rxcamera.RxCamera;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class RxCameraActionBuilder {

    private final RxCamera camera;

    public RxCameraActionBuilder(RxCamera camera) {
        this.camera = camera;
    }

    public Observable<RxCamera> areaFocusAction(List<Camera.Area> focusAreas) {
        return act();
    }

    public Observable<RxCamera> areaMeteringAction(List<Camera.Area> meteringAreas) {
        return act();
    }

    public Observable<RxCamera> flashAction(boolean isOn) {
        return act();
    }

    private Observable<RxCamera> act() {
        return camera.isOpenCamera() ? Observable.just(camera)
                : Observable.error(new IllegalStateException("camera is not open"));
    }
}

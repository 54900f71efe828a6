/*
 * Stand-in for RxCamera's configuration (library not on Maven Central): the builder members the
 * app calls. With no device here only the preview size matters: the stand-in camera's pictures
 * take it. The other settings are accepted for the camera there is not.
 */
package com.ragnarok.rxcamera.config;

import android.graphics.Point;

public class RxCameraConfig {
    public final Point preferPreviewSize;

    private RxCameraConfig(Point preferPreviewSize) {
        this.preferPreviewSize = preferPreviewSize;
    }

    public static class Builder {
        private Point previewSize;

        public Builder useBackCamera() {
            return this;
        }

        public Builder setAutoFocus(boolean autoFocus) {
            return this;
        }

        public Builder setPreferPreviewFrameRate(int min, int max) {
            return this;
        }

        public Builder setPreferPreviewSize(Point size, boolean acceptSquarePreview) {
            previewSize = size;
            return this;
        }

        public Builder setHandleSurfaceEvent(boolean handle) {
            return this;
        }

        public RxCameraConfig build() {
            return new RxCameraConfig(previewSize);
        }
    }
}

/*
 * Stand-in for RxCamera's CameraUtil (library not on Maven Central): maps a touch point on the
 * preview to a focus area in the camera's coordinates (-1000..1000 on both axes).
 */
package com.ragnarok.rxcamera.config;

import android.graphics.Point;
import android.graphics.Rect;

public class CameraUtil {

    public static Rect transferCameraAreaFromOuterSize(Point center, Point outerSize, int size) {
        int width = Math.max(outerSize.x, 1);
        int height = Math.max(outerSize.y, 1);
        int x = center.x * 2000 / width - 1000;
        int y = center.y * 2000 / height - 1000;
        int half = size / 2;
        int left = clamp(x - half);
        int top = clamp(y - half);
        return new Rect(left, top, clamp(left + size), clamp(top + size));
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }
}

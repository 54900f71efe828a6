/*
 * Stand-in for RxCamera's picture data (library not on Maven Central): the encoded picture and
 * the matrix that turns it upright.
 */
package com.ragnarok.rxcamera;

import android.graphics.Matrix;

public class RxCameraData {
    public byte[] cameraData;
    public Matrix rotateMatrix;
}

package com.common.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galbetra.android.lib.util.ToastUtils;

/**
 * Camera checks before a scan or a photo.
 */
public class CameraUtils {

    /** True when the device has a camera; otherwise shows the hint and returns false. */
    public static boolean checkCameraAvailable(Context context, String hint) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return true;
        }
        ToastUtils.showToast(context, hint);
        return false;
    }
}

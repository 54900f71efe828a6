package com.gavin.permission;

import android.app.Activity;

/**
 * Stand-in for the permission library's callback (com.gavin.permission, not on Maven Central):
 * the answer to a PermissionHelper request.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    /** Some permissions were refused; those refused for good go on to onDeniedPermanently. */
    public void onDenied(Activity activity, PermissionDeniedInfo deniedInfo, String... permissions) {
        if (deniedInfo != null && deniedInfo.permanently) {
            onDeniedPermanently(activity);
        }
    }

    /** Refused with "don't ask again": only the system settings can grant it now. */
    public void onDeniedPermanently(Activity activity) {
    }

    /** The request was broken off without an answer (no result came back). */
    public void onCancel() {
    }

    /** Asked again after a refusal: the user may be told why before the system asks. */
    public void onRationale(Activity activity) {
    }
}

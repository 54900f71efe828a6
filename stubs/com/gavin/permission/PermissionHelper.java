/*
 * Checks runtime permissions and, when any is missing, adds a headless RequestFragment to a
 * FragmentActivity that asks the system and reports back through the callback: granted, denied
 * (permanent if the system would no longer show a rationale), or cancelled on an empty result.
 * Other activities get onDenied at once without a prompt; onRationale comes at most once, before
 * asking.
 */
package com.gavin.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the permission library (com.gavin.permission, not on Maven Central): asks for
 * runtime permissions through a headless fragment and answers the callback.
 */
public class PermissionHelper {

    private static final String TAG = "com.gavin.permission.request";

    public static void requestCamera(Activity activity, PermissionCallback callback) {
        request(activity, callback, Manifest.permission.CAMERA);
    }

    /** The storage read a file pick needs. */
    public static void requestPermission(Activity activity, PermissionCallback callback) {
        request(activity, callback, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Asks the location permissions (coarse and fine). */
    public static void requestLocation(Activity activity, PermissionCallback callback) {
        request(activity, callback, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            callback.onGranted();
        } else if (activity instanceof FragmentActivity) {
            for (String p : permissions) {
                if (activity.shouldShowRequestPermissionRationale(p)) {
                    callback.onRationale(activity);
                    break;
                }
            }
            RequestFragment fragment = new RequestFragment();
            fragment.callback = callback;
            fragment.permissions = permissions;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, TAG).commitNowAllowingStateLoss();
        } else {
            callback.onDenied(activity, new PermissionDeniedInfo(permissions, false), permissions);
        }
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) { // recreated without its caller: nothing to answer
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            Activity activity = requireActivity();
            List<String> denied = new ArrayList<>();
            boolean permanently = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                    permanently |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (names.length == 0) {
                callback.onCancel();
            } else if (denied.isEmpty()) {
                callback.onGranted();
            } else {
                String[] d = denied.toArray(new String[0]);
                callback.onDenied(activity, new PermissionDeniedInfo(d, permanently), d);
            }
        }
    }
}

/*
 * Two static lookups that take an Application and return a String without reading it.
 */
package com.galbetra.android.lib.util;

import android.app.Application;

public class AppChannelUtils {
    public static String getChannelName(Application application) {
        return "";
    }

    public static String getAppVersion(Application application) {
        return "";
    }
}

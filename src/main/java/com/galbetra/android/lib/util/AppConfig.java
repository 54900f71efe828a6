package com.galbetra.android.lib.util;

/**
 * Build settings of this library. The Application sets isDebug for a debug build; LogUtils
 * writes nothing while it is false.
 */
public class AppConfig {
    public static boolean isDebug = false;
}

package com.common.base.view.widget.webview;

import config.AppConfig;

/**
 * Debug switches of the web views: remote debugging, debug cookies, SSL errors let through (DEBUG),
 * load timing (timingEnabled). All follow the build's debug flag.
 */
public class DebugConfig {
    public static boolean DEBUG = AppConfig.DEBUG;
    public static boolean enabled = AppConfig.DEBUG;
    public static boolean timingEnabled = AppConfig.DEBUG;
}

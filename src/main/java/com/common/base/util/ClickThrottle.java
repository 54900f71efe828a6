/*
 * Decides whether a call comes too soon after the previous one, using one static timestamp that
 * both checks share. Each check answers against the last recorded time and then records the
 * current time as the new previous call.
 */
package com.common.base.util;

/**
 * 点击节流
 */
public class ClickThrottle {
    private static long lastClickTime = 0;
    private static final int THROTTLE_INTERVAL_MS = 500;

    /**
     * 重置
     */
    public static void reset() {
        lastClickTime = 0;
    }

    /**
     * 判断是否是快速点击
     *
     * @return 是否快速点击
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // The comparison is inclusive, so a 500 ms gap still counts as fast. After reset the
        // timestamp is 0, so the next call is never fast.
        boolean isFastClick = currentTime - lastClickTime <= THROTTLE_INTERVAL_MS;
        lastClickTime = currentTime;
        return isFastClick;
    }
    /**
     * 判断是否是快速点击
     *
     * @return 是否快速点击
     */
    public static synchronized boolean isFastClickWithin(int within_ms) {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = currentTime - lastClickTime <= within_ms;
        lastClickTime = currentTime;
        return isFastClick;
    }
}

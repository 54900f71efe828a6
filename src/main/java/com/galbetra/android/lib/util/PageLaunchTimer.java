/*
 * Keeps named start timestamps in one static map shared across the process, so markStart and
 * elapsedSince must use the same name. markStart stores wall-clock milliseconds and elapsedSince
 * subtracts them from now. reset drops the three predefined names and zeroes appStartTime.
 */
package com.galbetra.android.lib.util;

import java.util.HashMap;

public class PageLaunchTimer {

    public static final String HOT_START = "hot_start";

    public static final String PAGE = "page";

    public static final String COLD_START = "cold_start";

    private static HashMap<String, Long> startTimes = new HashMap<>();

    public static long appStartTime = 0;

    /**
     * 记录启动标志
     */
    public static void markStart(String name) {
        long time = System.currentTimeMillis();
        // Marking the same name again overwrites the earlier time.
        startTimes.put(name, time);
    }

    public static void reset() {
        remove(HOT_START);
        remove(PAGE);
        remove(COLD_START);
        appStartTime = 0;
    }

    public static void remove(String name) {
        startTimes.remove(name);
    }

    /**
     * 获取某个启动点的耗时，未记录时返回 -1
     */
    public static long elapsedSince(String name) {
        long now = System.currentTimeMillis();
        Long time = startTimes.get(name);
        if (time != null) {
            // Example: a name marked at 1000 and asked at 1450 gives 450.
            return now - time;
        }
        return -1;
    }





}

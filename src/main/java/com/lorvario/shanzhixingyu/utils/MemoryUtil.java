/*
 * Reports the app's heap use and heap limit from the Java runtime in whole megabytes, and their
 * ratio as a percentage.
 */
package com.lorvario.shanzhixingyu.utils;

/**
 * @description 内存相关
 *
 */
public class MemoryUtil {

    /**
     * 应用当前内存使用，单位 M
     */
    public static long getUsedMemoryMb() {
        final Runtime runtime = Runtime.getRuntime();
        // Integer division truncates, so 1.9 MB in use reads as 1.
        long usedMemSize = (runtime.totalMemory() - runtime.freeMemory())/(1024 * 1024);
        return usedMemSize;
    }

    /**
     * 应用最大内存，单位M
     */
    public static long getMaxMemoryMb() {
        final Runtime runtime = Runtime.getRuntime();
        long maxMemSize = (runtime.maxMemory())/(1024 * 1024);
        return maxMemSize;
    }

    /**
     * 当前内存使用占最大内存使用百分比
     */
    public static float getMemoryUsagePercent() {
        long used = getUsedMemoryMb();
        long max = getMaxMemoryMb();
        // Guards the division when the limit truncates to 0 MB; otherwise 64 of 256 gives 25.0.
        if (max == 0) return 0;
        return (float) used / max * 100.0f;
    }
}

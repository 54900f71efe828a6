/*
 * Runs environment checks for the app. The three isEnvironment methods pass straight through to
 * CloseUtil and return its answer unchanged. isZhuoyitongDevice gates on the manufacturer, then on
 * a cached flag in StorageUtils, and only then reads the process's cgroup listing through a shell
 * command. It writes the outcome back under the same key.
 */
package com.galbetra.android.lib.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 运行环境检查
 */
public class EnvironmentUtils {

    public static boolean isEnvironmentSafe() {
        return CloseUtil.isSafe();
    }

    public static boolean isEnvironmentRisky() {
        return CloseUtil.isRisky();
    }

    public static boolean isEnvironmentAbnormal() {
        return CloseUtil.isAbnormal();
    }

    /**
     * 判断当前设备是否为卓易通
     */
    public static boolean isZhuoyitongDevice() {
        BufferedReader bufferedReader = null;
        StringBuilder output = null;
        try {
            // Only a manufacturer reading huawei in any letter case goes on; all others return
            // false without touching storage or running a command.
            if (!"huawei".equals(Build.MANUFACTURER.toLowerCase())) {
                return false;
            }
            // A stored true short-circuits. A stored false or a missing entry (both read as false)
            // falls through, so the command runs again on every call until a match is found.
            boolean isZhuoyitong = StorageUtils.getBoolean("isZhuoyitong");
            if (isZhuoyitong) {
                return true;
            }
            // Lists this process's own cgroups; only the command's standard output is read.
            Process process = Runtime.getRuntime().exec("cat /proc/self/cgroup");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // 逐行读取命令输出，直到返回 null
            for (String line = null; (line = bufferedReader.readLine()) != null; ) {
                if (output == null) {
                    output = new StringBuilder(line + "l\n");
                } else {
                    output.append(line);
                    output.append("l\n");
                }
            }
            bufferedReader.close();
            // Either substring anywhere in the joined output counts. With no output lines, output
            // stays null and the result is false.
            if (output != null && (output.toString().contains("isulad") || output.toString().contains("anco"))) {
                isZhuoyitong = true;
            } else {
                isZhuoyitong = false;
            }
            StorageUtils.putBoolean("isZhuoyitong", isZhuoyitong);
            return isZhuoyitong;
        } catch (IOException e) {
            e.printStackTrace();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return false;
        }
    }

}

/*
 * Answers two connectivity questions from system state. The first is whether the JVM proxy
 * properties name both a host and a port. The second is whether Wi-Fi or mobile data reports a
 * connected state.
 */
package com.common.base.util;

import config.AppConfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.galbetra.android.lib.util.LogUtils;

/**
 * @Descroption 网络相关工具
 */

public class NetworkUtils {


    public static boolean isProxyEnabled() {
        // When AppConfig.debugMode is set, returns false without reading any property.
        if(AppConfig.debugMode){
            return false;
        }
        String proxyAddress = System.getProperty("http.proxyHost");
        String portString = System.getProperty("http.proxyPort");
        int proxyPort = 0;
        if (!TextUtils.isEmpty(portString)) {
            // A non-numeric port makes parseInt throw NumberFormatException to the caller.
            proxyPort = Integer.parseInt(portString);
        }

        LogUtils.logErrorWithTag("ProxyUtil", "地址:" + proxyAddress + " 端口：" + proxyPort);

        // Both parts are needed: a host with no port property leaves proxyPort at 0 and gives
        // false.
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != 0);
    }


    /**
     * 判断网络是否连接
     *
     * @param context 上下文
     * @return true，已连接，其他，未连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi and mobile types are checked; a missing type stays UNKNOWN and counts as
        // not connected.
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo data = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
        NetworkInfo.State dataState = NetworkInfo.State.UNKNOWN;
        if (wifi != null) {
            wifiState = wifi.getState();
        }
        if (data != null) {
            dataState = data.getState();
        }
        return NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == dataState;

    }


}

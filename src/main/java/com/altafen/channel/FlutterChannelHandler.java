/*
 * Builds data on the native side and pushes it to Flutter over the two method channels held by
 * FlutterEngineHolder. sendAppConfig gathers device, session, endpoint, account and signing values
 * into one map and sends it on the global channel. The other static senders forward a caller's tag
 * and payload to the global or router channel. navigateToFlutterPage turns a URL with
 * "&"-separated pairs into a route plus arguments for the router channel. Every sender needs
 * FlutterEngineHolder.init to have created the channels first, and each passes a Result whose
 * callbacks are empty, so replies and errors from Flutter are dropped.
 */
package com.altafen.channel;

import app.constants.UrlConstants;
import app.router.Router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.init.AppSessionStore;
import com.common.base.model.AppSettings;
import com.common.base.rest.ApiServiceProvider;
import com.common.base.util.SignKeyUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.galbetra.android.lib.util.AppChannelUtils;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.DeviceUtil;
import com.galbetra.android.lib.util.NetworkUtil;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.Utils;
import com.altafen.stack.FlutterEngineHolder;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * FlutterEngineHolder registers this class as the handler for both channels, but onMethodCall has
 * an empty body, so calls arriving from Flutter get no answer.
 */
public class FlutterChannelHandler implements MethodChannel.MethodCallHandler {
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

    }

    /**
     * 发送配置数据
     */
    public static void sendAppConfig(Context context) {
        // Reads the session store, account, screen, network and signing helpers at call time, so
        // the map is a snapshot; FlutterEngineHolder.init calls this right after the channels
        // exist.
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>();
        String internetHospital = "";
        if (AppSessionStore.getInstance().getAppSettings() != null) {
            // Stops at the first entry whose value equals the literal key, so the string sent
            // below is either that same literal or an empty string when no entry matches or the
            // settings list is null.
            for (int i = 0; i < AppSessionStore.getInstance().getAppSettings().size(); i++) {
                AppSettings appSettings = (AppSettings) AppSessionStore.getInstance().getAppSettings().get(i);
                if (appSettings != null && "SHARE_INTERNET_HOSPITAL_DCLOUD".equals(appSettings.value)) {
                    internetHospital = ((AppSettings) AppSessionStore.getInstance().getAppSettings().get(i)).value;
                    break;
                }
            }
        }
        // The device parameters are sent as a JSON string, not as a nested map.
        params.put("deviceId", gson.toJson(AppSessionStore.getInstance().buildDeviceParams()));
        params.put("deviceOs", "Android");
        params.put("osVersion", DeviceUtil.getOsVersion());
        params.put("networkType", NetworkUtil.getNetworkType(context).toString());
        params.put("appVersion", AppUtil.getVersionName(context));
        params.put("deviceType", DeviceUtil.getDeviceModel());
        params.put("deviceRes", ScreenUtils.getScreenSizeString(context));
        // Carries the same value as "networkType" above.
        params.put("network", NetworkUtil.getNetworkType(context).toString());
        params.put("sessionCode", AppSessionStore.getInstance().getSessionId());
        // The "bssid" key carries the channel name. It reads Utils.getApp() rather than the
        // context argument.
        params.put("bssid", AppChannelUtils.getChannelName(Utils.getApp()));
        params.put("baseUrl", ApiServiceProvider.getService().getBaseUrl());
        params.put("webUrl", UrlConstants.WEB_BASE_URL);
        params.put("imgUrl", ApiServiceProvider.getService().getImgUrl());
        params.put("fileUrl", ApiServiceProvider.getService().getFileUrl());
        params.put("analyticsUrl", ApiServiceProvider.getService().getAnalyticsUrl());
        params.put("cookieUrl", ApiServiceProvider.getService().getCookieDomain());
        String cachedRoute = Router.getCachedRoute("doctor-info");
        params.put("h5_doctor_home_page", TextUtils.isEmpty(cachedRoute) ? "" : cachedRoute);
        params.put("accountCode", UserInfoManager.getInstance().getAccountCode());
        params.put("userAgent", AppSessionStore.getInstance().getAppKey());
        params.put("token", AppSessionStore.getInstance().getToken());
        params.put("platform", "SHANZHIXINGYU");
        // Both in dp: 1080 x 2340 px at density 3.0 give 360 x 780.
        params.put("deviceWidth", ScreenUtils.getScreenWidth(context) / ScreenUtils.getDensity(context));
        params.put("deviceHeight", ScreenUtils.getScreenHeight(context) / ScreenUtils.getDensity(context));
        params.put("developmentMode", AppSessionStore.getInstance().isDebugBuild() ? "debug" : "release");
        // System.getProperty gives null when no proxy is set, and that null goes into the map as
        // is.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        params.put("proxyAddress", proxyHost);
        params.put("proxyPort", proxyPort);
        params.put("SHARE_INTERNET_HOSPITAL_DCLOUD", internetHospital);
        // keyVersion is turned into a string by concatenating it with an empty literal.
        params.put("keyVersion", "" + SignKeyUtils.getSignKeyModel().keyVersion);
        params.put("signKey", SignKeyUtils.getSignKeyModel().signKey);
        // This key is left out when there is no account info, while "userInfo" below is always
        // present; for null account info Gson writes the text "null".
        if (UserInfoManager.getInstance().getAccountInfo() != null) {
            params.put("realNameIdentifyStatus", UserInfoManager.getInstance().getAccountInfo().realAttestation);
        }
        params.put("userInfo", gson.toJson(UserInfoManager.getInstance().getAccountInfo()));
        // getGlobalChannel returns the channel built in FlutterEngineHolder.setupChannels and is
        // still null before init has run.
        FlutterEngineHolder.getInstance().getGlobalChannel()
                .invokeMethod("__dzj_flutter_app_config__", params, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {

                    }

                    @Override
                    public void notImplemented() {

                    }

                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                    }
                });
    }


    /**
     * 发送全局通道事件
     */
    public static void sendGlobalEvent(String tag, Map<String, Object> params) {
        // The caller's tag is used as the method name and the caller's map as the arguments.
        FlutterEngineHolder.getInstance().getGlobalChannel()
                .invokeMethod(tag, params, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {

                    }

                    @Override
                    public void notImplemented() {

                    }

                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                    }
                });
    }


    /**
     * 发送路由事件
     */
    public static void sendRouterEvent(String tag, Map<String, Object> params) {
        // Same as sendGlobalEvent, but on the router channel.
        FlutterEngineHolder.getInstance().getRouterChannel()
                .invokeMethod(tag, params, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {

                    }

                    @Override
                    public void notImplemented() {

                    }

                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                    }
                });
    }


    /**
     * 发送全局通道字符串
     */
    public static void sendGlobalString(String tag, String params) {
        // Sends a plain string instead of a map; ActivityStack.removeOneFlutterRoute uses it to
        // tell Flutter which route to drop.
        FlutterEngineHolder.getInstance().getGlobalChannel()
                .invokeMethod(tag, params, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {

                    }

                    @Override
                    public void notImplemented() {

                    }

                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                    }
                });
    }


    /**
     * 通知flutter端跳转到指定路由
     */
    public static void navigateToFlutterPage(String url) {
        // Example: "page/a&id=5&x=null&y" gives url "page/a" and arguments {id=5}. "x=null" is
        // skipped because its value is "null" in any case, and "y" has no "=".
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> arguments = new HashMap<>();
        // An empty or null url still sends the call, with an empty params map and no "url" key.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("&")) {
                String[] split = url.split("&");
                params.put("url", split[0].trim());
                if (split.length > 1) {
                    for (int i = 1; i < split.length; i++) {
                        if (split[i].contains("=")) {
                            // Only the first two parts of a pair are used, so "k=a=b" maps k to
                            // "a"; "k=" splits to one part and is skipped.
                            String[] split1 = split[i].split("=");
                            if (split1.length > 1 && !split1[1].equalsIgnoreCase("null")) {
                                arguments.put(split1[0], split1[1]);
                            }
                        }
                    }
                }
            } else {
                params.put("url", url.trim());
            }
            // lastPathname carries the process name from AppUtil, not a page path.
            params.put("lastPathname", AppUtil.getProcessName());
            params.put("arguments", arguments);
        }
        FlutterEngineHolder.getInstance().getRouterChannel()
                .invokeMethod("__dzj_native_page_to_flutter_page__", params, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {

                    }

                    @Override
                    public void notImplemented() {

                    }

                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                    }
                });
    }
}

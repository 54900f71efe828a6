/*
 * Collects analytics events as maps and uploads them to the eves/event/trace path under the base
 * URL reported by ApiServiceProvider. Track methods build or take an item map, usually starting
 * from buildUserParams. They either send it at once through sendEvent or queue it through
 * enqueueEvent; both wrap the item with buildCommonParams and move pathname and query to the top
 * level. Queued events wait in pendingEvents until flush posts them as one request. A flush is
 * triggered when more than 30 are queued or by the one-minute timer that init starts. Without
 * init, queued events go out only when the queue passes 30 or flush is called directly.
 */
package com.common.base.util.analyse;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import callback.Callback;

import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.rest.ApiServiceProvider;
import com.common.base.rest.BaseSubscriber;
import com.common.base.util.RxUtils;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.DateUtil;
import com.galbetra.android.lib.util.DeviceUtil;
import com.galbetra.android.lib.util.LogUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 埋点工具类.
 */
public class AnalyseTracker {

    /**
     * Events queued by enqueueEvent, each already wrapped with common params. flush serializes the
     * list and then clears it.
     */
    private final List<HashMap<String, Object>> pendingEvents = new ArrayList<>();
    /**
     * Query parameters per pathname, filled by putQuery and removed by removeQuery. enqueueEvent
     * uses an entry only when the item has a pathname but no query of its own.
     */
    private final HashMap<String, Map<String, String>> queryCache = new HashMap<>();
    private static AnalyseTracker instance;
    /**
     * Cached by getUserAgent for the whole process, so the WebView is created at most once while
     * the value stays non-empty.
     */
    private static String userAgent;
    private String moduleCode;
    /**
     * Holds only the latest subscription made by startUploadTimer; cancelUploadTimer disposes just
     * this one.
     */
    private io.reactivex.rxjava3.disposables.Disposable uploadTimer;
    /**
     * Starts as the session track key captured by getInstance. getTrackerKey may replace an empty
     * value with the login track key.
     */
    private String trackerKey;
    /**
     * Set by setCurrentPathname and read by trackIdEvent; null until first set.
     */
    private String currentPathname;
    private String pageCode;
    /**
     * Static, so one value is shared by every event. It is written by setNetworkType and init and
     * copied into each payload by buildCommonParams, where it stays null until one of them runs.
     */
    private static String networkType;
    private static String appVersion;

    public static void setAppVersion(String appVersion) {
        AnalyseTracker.appVersion = appVersion;
    }

    public static void setNetworkType(String networkType) {
        AnalyseTracker.networkType = networkType;
    }

    /**
     * Private so instances come only from getInstance.
     */
    private AnalyseTracker(String trackKey) {
        this.trackerKey = trackKey;
    }

    /**
     * Immediate, unqueued upload of one event. The caller's item map is placed inside the payload
     * by reference and loses its pathname and query keys.
     */
    private void sendEvent(String eventCode, HashMap<String, Object> item) {
        HashMap<String, Object> hashMap = buildCommonParams(eventCode);
        hashMap.put("item", item);
        // deviceInfo is stored as a JSON string nested inside the outer JSON, not as an object.
        hashMap.put("deviceInfo", new JSONObject(buildDeviceInfo()).toString());
        hashMap.put("spm", AppSessionStore.getInstance().getSpm());
        if (item.get("pathname") != null) {
            hashMap.put("pathname", item.get("pathname"));
        }
        if (item.get("query") != null) {
            hashMap.put("query", item.get("query"));
        }
        // These removals must come before the payload is serialized below, because hashMap holds
        // the same item object; the values then appear once, at the top level only. Example: item
        // {pathname: a, id: 1} is sent as {pathname: a, item: {id: 1}, ...}.
        item.remove("pathname");
        item.remove("query");
        // The holder is created only on its first call, so the key passed here matters only then.
        AnalyseApi api = AnalyseApiHolder.getInstance(getTrackerKey()).getApi();
        // The full URL is built at call time, so it follows whatever base URL the service reports
        // now.
        String url = ApiServiceProvider.getService().getBaseUrl() + "eves/event/trace";
        String data = new JSONObject(hashMap).toString();
        // Runs on the schedulers from applyIoMainSchedulers. The view callbacks are empty, so a
        // failure only reaches the log in onError and the event is not retried.
        api.uploadEvent(url, RequestBody.create(data, MediaType.parse("application/json"))).compose(RxUtils.applyIoMainSchedulers())
                .compose(RxUtils.handleResponse()).subscribe(new BaseSubscriber<Object>(new BaseSubscriber.ViewCallback() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void onRequestError(int code, String errorMsg) {
            }

            @Override
            public void onComplete() {
            }
        }) {
            @Override
            public void onError(Throwable t) {
                LogUtils.logError("AnalyseUtil: " + eventCode + "failure ————> " + data);
            }

            @Override
            public void onNext(Object o) {
                LogUtils.logInfo("AnalyseUtil: " + eventCode + "success ————> " + data);
            }
        });
    }

    private void startUploadTimer() {
        // Ticks every minute, starting immediately, for up to Integer.MAX_VALUE ticks; each tick
        // flushes only if something is queued.
        this.uploadTimer = scheduleUpload(2147483647L, tick -> flushIfPending(tick));
    }

    /**
     * Queues one event instead of sending it. deviceInfo is not added here because flush adds it
     * once per batch.
     */
    private void enqueueEvent(String eventCode, HashMap<String, Object> item) {
        HashMap<String, Object> hashMap = buildCommonParams(eventCode);
        hashMap.put("item", item);
        // Unlike sendEvent, this path also lifts lastPathname and clipboard to the top level.
        if (item.get("lastPathname") != null)
            hashMap.put("lastPathname", item.get("lastPathname"));
        if (item.get("pathname") != null) {
            hashMap.put("pathname", item.get("pathname"));
        }
        if (item.get("query") != null) {
            hashMap.put("query", item.get("query"));
        } else if (!queryCache.isEmpty() && item.get("pathname") != null) {
            Object objects = queryCache.get(item.get("pathname"));
            if (objects != null) {
                hashMap.put("query", objects);
            }
        }
        if (item.get("clipboard") != null) {
            hashMap.put("clipboard", item.get("clipboard"));
        }
        hashMap.put("spm", AppSessionStore.getInstance().getSpm());
        // Removed after copying so each key appears only at the top level. The item is stored by
        // reference inside the queued map.
        item.remove("pathname");
        item.remove("query");
        item.remove("lastPathname");
        pendingEvents.add(hashMap);
        // The size is checked after adding, so the 31st event triggers a flush that sends all 31
        // and empties the queue.
        if (pendingEvents.size() > 30) {
            flush();
        }
    }

    /**
     * When no key is set and the session is logged in, falls back to the login track key. Once
     * non-empty, the key is kept and not read again.
     */
    private String getTrackerKey() {
        if (TextUtils.isEmpty(trackerKey)) {
            if (AppSessionStore.getInstance().isLoggedIn()) {
                trackerKey = AppSessionStore.getInstance().getLoginTrackKey();
            }
        }
        return trackerKey;
    }


    /**
     * Lazy singleton; the session track key is read only on the first call.
     */
    public static AnalyseTracker getInstance() {
        if (instance == null) {
            instance = new AnalyseTracker(AppSessionStore.getInstance().getTrackKey());
        }
        return instance;
    }

    /**
     * Emits tick numbers 0, 1, 2… every 60000 ms with no initial delay, limited to timeOffset
     * ticks. Errors are printed, not rethrown.
     */
    private io.reactivex.rxjava3.disposables.Disposable scheduleUpload(long timeOffset, Callback<Long> onTick) {
        return Observable.interval(0L, 60000L, TimeUnit.MILLISECONDS)
                .take(timeOffset)
                .compose(RxUtils.applyIoMainSchedulers())
                .subscribe(onTick::call, Throwable::printStackTrace);
    }


    /**
     * Target of the delayed start in init; the tick value is ignored.
     */
    private void onTimerTick(Long tick) {
        startUploadTimer();
    }

    /**
     * 有待发送的事件时批量上传
     */
    private void flushIfPending(Long tick) {
        // The empty check keeps the periodic timer from posting batches with no items.
        if (!pendingEvents.isEmpty()) {
            flush();
        }
    }


    /**
     * Queued, not sent at once. durationTime is added only when positive, so 0 or a negative value
     * omits the key. A null query lets enqueueEvent use the cached query for pathname.
     */
    public void trackResourceView(String resourceType, String resourceCode, String eventCode,
                                  long durationTime, String lastPathname, String pathname, Map<String, String> query) {
        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("resourceType", resourceType);
        paramHashMap.put("resourceCode", resourceCode);
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", lastPathname);
        paramHashMap.put("query", query);
        if (durationTime > 0)
            paramHashMap.put("durationTime", durationTime);
        enqueueEvent(eventCode, paramHashMap);
    }


    public void trackEventWithQuery(@TrackEventType String eventCode,
                                    HashMap<String, Object> map,
                                    Map<String, String> query) {
        HashMap<String, Object> paramHashMap = buildUserParams();
        // Caller entries can override the user fields. query is put last, so it replaces any query
        // key in map; map must be non-null.
        paramHashMap.putAll(map);
        paramHashMap.put("query", query);
        enqueueEvent(eventCode, paramHashMap);
    }

    public void removeQuery(String pathname) {
        queryCache.remove(pathname);
    }

    /**
     * Posts every queued event in one request to the same trace path used by sendEvent, not to the
     * batch endpoint of AnalyseApi. With an empty queue it still posts, with items as an empty
     * list.
     */
    public void flush() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The list itself is placed here, not a copy, so the JSON must be built before the clear
        // below or the batch would go out empty.
        hashMap.put("items", pendingEvents);
        hashMap.put("deviceInfo", new JSONObject(buildDeviceInfo()).toString());
        AnalyseApi api = AnalyseApiHolder.getInstance(getTrackerKey()).getApi();
        String url = ApiServiceProvider.getService().getBaseUrl() + "eves/event/trace";
        String data = new JSONObject(hashMap).toString();
        LogUtils.logInfo("AnalyseUtil 批量上传数据: ————————————> " + data);
        // Cleared before the response arrives. On failure onError only logs, and the events are
        // not put back.
        pendingEvents.clear();
        api.uploadEvent(url, RequestBody.create(data, MediaType.parse("application/json"))).compose(RxUtils.applyIoMainSchedulers())
                .compose(RxUtils.handleResponse()).subscribe(new BaseSubscriber<Object>(new BaseSubscriber.ViewCallback() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void onRequestError(int code, String errorMsg) {
            }

            @Override
            public void onComplete() {
            }
        }) {
            @Override
            public void onError(Throwable t) {
                LogUtils.logError("AnalyseUtil 批量上传: failure ————>");
            }

            @Override
            public void onNext(Object o) {
                LogUtils.logInfo("AnalyseUtil 批量上传: success ————>");
            }
        });
    }


    /**
     * Sent immediately with the fixed EXPOSURE code; list becomes the exposureResources value as
     * given.
     */
    public void trackExposure(List<HashMap<String, Object>> list, String pathname) {

        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("exposureResources", list);
        paramHashMap.put("pathname", pathname);
        // lastPathname in these direct-send methods is the value of AppUtil.getProcessName().
        paramHashMap.put("lastPathname", AppUtil.getProcessName());
        sendEvent(EventCode.EXPOSURE, paramHashMap);
    }

    /**
     * 分享
     *
     * @param resourceType resourceType
     * @param resourceCode resourceCode
     * @param shareUrl     分享url
     */
    public void trackShare(String eventCode,
                           String resourceType,
                           String resourceCode,
                           String shareUrl,
                           String pathname) {
        // Starts from an empty map, so unlike most track methods the doctor fields from
        // buildUserParams are absent. shareUserCode is the current account code.
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("resourceType", resourceType);
        paramHashMap.put("resourceCode", resourceCode);
        paramHashMap.put("shareUrl", shareUrl);
        paramHashMap.put("shareUserCode", UserInfoManager.getInstance().getAccountCode());
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", AppUtil.getProcessName());
        sendEvent(eventCode, paramHashMap);
    }

    /**
     * 分享,带扩展字段
     *
     * @param resourceType resourceType
     * @param resourceCode resourceCode
     * @param shareUrl     分享url
     */
    public void trackShareWithExtras(String eventCode,
                                     String resourceType,
                                     String resourceCode,
                                     String shareUrl,
                                     HashMap<String, String> map,
                                     String pathname) {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("resourceType", resourceType);
        paramHashMap.put("resourceCode", resourceCode);
        paramHashMap.put("shareUrl", shareUrl);
        paramHashMap.put("shareUserCode", UserInfoManager.getInstance().getAccountCode());
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", AppUtil.getProcessName());
        // Extras are applied last and may override any fixed key above, pathname included; null
        // extras are skipped.
        if (map != null)
            paramHashMap.putAll(map);
        sendEvent(eventCode, paramHashMap);
    }

    public void trackNotice(String resourceType, String resourceCode, String noticeBeforeStartMin, String pathname) {
        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("resourceType", resourceType);
        paramHashMap.put("resourceCode", resourceCode);
        paramHashMap.put("noticeBeforeStartMin", noticeBeforeStartMin);
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", AppUtil.getProcessName());
        // Always uses the NOTICE_BEFORE_START code; noticeBeforeStartMin is passed through as a
        // string.
        sendEvent(EventCode.NOTICE_BEFORE_START, paramHashMap);
    }


    public void trackResourceTiming(String eventCode,
                                    String resourceType, String resourceCode,
                                    long durationTime, String pathname) {

        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("resourceType", resourceType);
        paramHashMap.put("resourceCode", resourceCode);
        // durationTime is always included here, even when 0, unlike trackResourceView.
        paramHashMap.put("durationTime", durationTime);
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", AppUtil.getProcessName());
        sendEvent(eventCode, paramHashMap);
    }


    public void trackResourceLoad(String eventCode,
                                  String resourceType,
                                  String resourceCode,
                                  String pathname) {
        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("resourceType", resourceType);
        paramHashMap.put("resourceCode", resourceCode);
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", AppUtil.getProcessName());
        sendEvent(eventCode, paramHashMap);
    }


    public void trackContextAction(String eventCode, String resourceType, String resourceCode,
                                   String contextType, String contextCode, String pathname) {
        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("resourceType", resourceType);
        paramHashMap.put("resourceCode", resourceCode);
        paramHashMap.put("contextType", contextType);
        paramHashMap.put("contextCode", contextCode);
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", AppUtil.getProcessName());
        sendEvent(eventCode, paramHashMap);
    }

    public void putQuery(String pathname, Map<String, String> query) {
        queryCache.put(pathname, query);
    }

    /**
     * 设置当前页面名称
     */
    public void setCurrentPathname(String pathname) {
        currentPathname = pathname;
    }

    /**
     * 资源退出时调用
     */
    public void trackVideoExit(@TrackEventType String eventCode, String resourceType, String resourceCode,
                               long durationTime, long videoPosition, int isJumpOff,
                               String pathname,
                               Map<String, String> query) {
        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("resourceType", resourceType);
        paramHashMap.put("resourceCode", resourceCode);
        paramHashMap.put("durationTime", durationTime);
        paramHashMap.put("videoPosition", videoPosition);
        paramHashMap.put("isJumpOff", isJumpOff);
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", AppUtil.getProcessName());
        // query is added only when non-null. Because this goes through sendEvent, no cached query
        // from putQuery is used.
        if (query != null)
            paramHashMap.put("query", query);

        sendEvent(eventCode, paramHashMap);
    }

    /**
     * 视频播放,进行中，完播
     */
    public void trackVideoProgress(@TrackEventType String eventCode, String resourceType, String resourceCode,
                                   long durationTime, long videoTotalTime, String pathname,
                                   Map<String, String> query) {
        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("resourceType", resourceType);
        paramHashMap.put("resourceCode", resourceCode);
        paramHashMap.put("durationTime", durationTime);
        paramHashMap.put("videoTotalTime", videoTotalTime);
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", AppUtil.getProcessName());

        if (query != null)
            paramHashMap.put("query", query);

        sendEvent(eventCode, paramHashMap);
    }

    /**
     * 组装指导地图的参数
     */
    public void buildGuideMap(String conditionParams, String contextId, String guideContent) {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("resourceType", "CASE");
        paramHashMap.put("conditionParams", conditionParams);
        paramHashMap.put("contextId", contextId);
        paramHashMap.put("guideContent", guideContent);
    }


    /**
     * Queued through enqueueEvent, so page visits go out with the next batch rather than at once.
     */
    public void trackPageVisit(String eventCode, String pathname) {
        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("pathname", pathname);
        paramHashMap.put("lastPathname", AppUtil.getProcessName());
        enqueueEvent(eventCode, paramHashMap);
    }


    /**
     * The caller's map becomes the item itself. enqueueEvent removes its pathname, query and
     * lastPathname keys and keeps a reference to it in the queue, so the map should not be reused
     * afterwards. No user params are added.
     */
    public void trackEventMap(String eventCode, HashMap<String, Object> map) {
        enqueueEvent(eventCode, map);
    }

    public void cancelUploadTimer() {
        // Does nothing when no timer was started or it is already disposed.
        if (this.uploadTimer != null && !this.uploadTimer.isDisposed()) {
            this.uploadTimer.dispose();
        }
    }


    /**
     * '交互行为-自定义事件ID'
     */
    public void trackCustomEvent(String eventCode,
                                 String pathname,
                                 HashMap<String, Object> map) {
        HashMap<String, Object> paramHashMap = buildUserParams();
        paramHashMap.put("pathname", pathname);
        // Entries from map are copied after pathname, so a pathname key in map wins; a null map
        // adds nothing.
        if (map != null) {
            for (String key : map.keySet()) {
                paramHashMap.put(key, map.get(key));
            }
        }
        sendEvent(eventCode, paramHashMap);
    }

    /**
     * Doctor fields of the logged-in account. Each falls back to an empty string when the account
     * or the needed sub-object is missing.
     */
    public HashMap<String, Object> buildUserParams() {
        AccountInfo loginEntity = UserInfoManager.getInstance().getAccountInfo();
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("doctorLevel", loginEntity != null && loginEntity.doctorInfoResVo != null ?
                loginEntity.doctorInfoResVo.level : "");
        paramHashMap.put("doctorType", loginEntity != null && loginEntity.userInfoResVo != null ?
                loginEntity.userInfoResVo.roles : "");
        paramHashMap.put("department", loginEntity != null && loginEntity.doctorInfoResVo != null ?
                loginEntity.doctorInfoResVo.medicalSubject : "");
        return paramHashMap;
    }

    /**
     * Fields placed on every event, whether sent alone or batched. eventCode is left out when null
     * or empty.
     */
    public HashMap<String, Object> buildCommonParams(String eventCode) {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("deviceId", AppSessionStore.getInstance().getDeviceId());
        paramHashMap.put("userCode", UserInfoManager.getInstance().getUserCode());
        paramHashMap.put("accountCode", UserInfoManager.getInstance().getAccountCode());
        if (!TextFormatUtils.isEmptyOrNull(eventCode)) {
            paramHashMap.put("eventCode", eventCode);
        }
        paramHashMap.put("appType", "szxy");
        paramHashMap.put("sessionCode", AppSessionStore.getInstance().getSessionId());
        paramHashMap.put("os", "Android");
        paramHashMap.put("osVersion", DeviceUtil.getOsVersion());
        paramHashMap.put("deviceModel", DeviceUtil.getDeviceModel());
        paramHashMap.put("networkType", networkType);
        paramHashMap.put("unionId", AppSessionStore.getInstance().getUnionId());
        paramHashMap.put("lang", "Android");
        return paramHashMap;
    }

    /**
     * Built afresh and logged on every call, so each sendEvent and flush reads memory, disk and
     * local time again.
     */
    public HashMap<String, Object> buildDeviceInfo() {
        String productId = Build.MANUFACTURER;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceName", DeviceUtil.getDeviceName());
        hashMap.put("machine", DeviceUtil.getDeviceModel());
        hashMap.put("model", DeviceUtil.getModel());
        hashMap.put("memory", DeviceUtil.getMemory(AppSessionStore.getInstance().getContext()));
        hashMap.put("disk", DeviceUtil.getDisk());
        hashMap.put("localTime", DateUtil.getCurrentTimeGmt8());
        hashMap.put("packageName", AppUtil.getPackageName(AppSessionStore.getInstance().getContext()));
        LogUtils.logInfo("AnalyseUtil DeviceInfo数据: ————————————> " + new JSONObject(hashMap).toString());
        return hashMap;
    }

    public String getCurrentPathname() {
        return currentPathname;
    }

    /**
     * Creates a throwaway WebView once to read the default user agent and destroys it right away.
     * Android requires WebView to be created on the main thread, so the first call must happen
     * there.
     */
    public String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(AppSessionStore.getInstance().getContext());
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
        return userAgent;
    }

    /**
     * 埋点构建模式的扩展字段:senceId
     */
    public void trackSceneEvent(String eventCode, int senceId, String pathname) {
        // These id-style events start from an empty map, so no doctor fields are sent.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("senceId", senceId);
        hashMap.put("pathname", pathname);
        hashMap.put("lastPathname", AppUtil.getProcessName());
        sendEvent(eventCode, hashMap);
    }


    /**
     * 埋点构建模式的扩展字段:functionId
     */
    public void trackFunctionEvent(String eventCode, int functionId, String pathname) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("functionId", functionId);
        hashMap.put("pathname", pathname);
        hashMap.put("lastPathname", AppUtil.getProcessName());
        sendEvent(eventCode, hashMap);
    }

    /**
     * 问题ID
     */
    public void trackQuestionEvent(String eventCode, String questionId, String pathname) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("questionId", questionId);
        hashMap.put("pathname", pathname);
        hashMap.put("lastPathname", AppUtil.getProcessName());
        sendEvent(eventCode, hashMap);
    }


    /**
     * 通用标签ID
     */
    public void trackIdEvent(String eventCode, int id) {
        // pathname comes from setCurrentPathname, not from a parameter, and is null if that was
        // never called.
        HashMap<String, Object> hashMap = buildUserParams();
        hashMap.put("pathname", currentPathname);
        hashMap.put("lastPathname", AppUtil.getProcessName());
        hashMap.put("id", id);
        sendEvent(eventCode, hashMap);
    }


    /**
     * 数据初始化
     */
    public void init(String moduleCode, String pageCode, String networkTy) {
        // Stores the codes and the shared network type, then hands onTimerTick to
        // RxUtils.startDelay with 1000 ms to start the upload timer. Each call starts another
        // timer.
        this.moduleCode = moduleCode;
        this.pageCode = pageCode;
        networkType = networkTy;
        RxUtils.startDelay(1000L, aLong1 -> onTimerTick(aLong1));
    }

    /**
     * 组装直接发送,不放入发送队列
     *
     * @param eventCode 事件分类码
     * @param hashMap   实际map
     */
    public void trackRaw(String eventCode, HashMap<String, Object> hashMap) {
        // hashMap is used as the item directly and must be non-null; sendEvent strips its pathname
        // and query keys.
        sendEvent(eventCode, hashMap);
    }

    /**
     * 组装直接发送,不放入发送队列,并放入页面埋点
     *
     * @param eventCode 事件分类码
     * @param hashMap   实际map
     * @param pathname  当前页面配置id
     */
    public void trackWithPathname(String eventCode, HashMap<String, Object> hashMap, String pathname) {
        // A null map is replaced by an empty one, which then carries no pathname or lastPathname.
        if (hashMap != null) {
            hashMap.put("pathname", pathname);
            hashMap.put("lastPathname", AppUtil.getProcessName());
        }
        sendEvent(eventCode, hashMap != null ? hashMap : new HashMap<>());
    }


    /**
     * 一键登录埋点
     *
     * @param pathname  当前页面配置id
     */
    public void trackOneTouchLogin(String eventCode, String loginType, String pathname) {

        HashMap<String, Object> hashMap = new HashMap<>();
        // The loginType argument is stored as redirectUri, while the loginType key is always
        // oneTouch.
        hashMap.put("redirectUri", loginType);
        hashMap.put("isRegister", AppSessionStore.getInstance().isRegister());
        hashMap.put("loginType", "oneTouch");
        hashMap.put("pathname", pathname);
        hashMap.put("lastPathname", AppUtil.getProcessName());
        LogUtils.logDebug("oneTouchLogin---" + loginType + "---" + AppSessionStore.getInstance().isRegister());
        sendEvent(eventCode, hashMap);
    }

}

package com.galdalix.expert.statistics;

import android.os.Build;
import android.text.TextUtils;

import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.DeviceUtil;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.google.gson.Gson;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import model.DeviceInfo;
import model.EventData;

/**
 * Holds the device info and the pending event records sent by an upload. Created on the first
 * getInstance call.
 */
public class StatisticsManager {
    public static final String TAG = "Statistics";
    private static final String ANDROID_ID_KEY = "KEY_ANDROID_ID";
    private static final String UNION_ID_KEY = "KEY_UNION_DI";
    private static StatisticsManager instance;
    /**
     * EventRecord appends to this list, and onUploadSuccess removes the records that were uploaded.
     */
    private final LinkedList<EventData> pendingRecords = new LinkedList<>();
    private int uploadingCount;
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private UploadListener listener;
    //用户id，用户唯一id
    private String userId;

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    private void saveUnionId(String id) {
        StorageUtils.putString(UNION_ID_KEY, id);

    }

    /**
     * 获取IMEI
     *
     * @return IMEI
     */
    public String getImei() {
        String androidImei = StorageUtils.getStringOrDefault("KEY_ANDROID_IMEI", "");
        return androidImei;

    }

    /**
     * 获取androidId
     *
     * @return androidId
     */
    public String getAndroidId() {
        String androidId = StorageUtils.getStringOrDefault(ANDROID_ID_KEY, "");

        return androidId;
    }

    /**
     * 获取 deviceId
     *
     * @return deviceId
     */
    public String getDeviceId() {
        // Uses the stored Android id. If that is empty, it falls back to the union id, which is
        // generated and stored on first use.
        String deviceId = "";
        try {
            //1.从共享文件中获取androidId作为deviceId
            deviceId = StorageUtils.getStringOrDefault(ANDROID_ID_KEY, "");
            //2. androidId为空，从unionId中获取
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getUnionId();
            }
        } catch (Exception e) {

        }
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }


    /**
     * 获取deviceJson
     *
     * @return deviceJson
     */
    public String getDeviceJson() {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", getDeviceId());
        map.put("unionId", getUnionId());
        // Always sent as an empty string. imei is added only when non-empty.
        map.put("oaid", "");
        if (!TextUtils.isEmpty(getImei())) {
            map.put("imei", getImei());
        }
        return new Gson().toJson(map);
    }

    /**
     * 获取userId
     *
     * @return userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Fills and returns the same DeviceInfo object on every call. records is a copy of
     * pendingRecords at build time.
     */
    public DeviceInfo buildReportInfo() {
        deviceInfo.setDeviceJson(StatisticsManager.getInstance().getDeviceJson());
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setUserType("DOCTOR");
        deviceInfo.setAppVersion(AppUtil.getVersionName(AppHolder.getInstance().getApplication()));
        // Null until setUserId is called.
        deviceInfo.setUserId(StatisticsManager.getInstance().getUserId());
        deviceInfo.setPlatform("Android");
        deviceInfo.setOsVersion(DeviceUtil.getOsVersion());
        deviceInfo.setScreenWidth(ScreenUtils.getScreenWidth(AppHolder.getInstance().getApplication()) + "");
        deviceInfo.setScreenHeight(ScreenUtils.getScreenHeight(AppHolder.getInstance().getApplication()) + "");
        deviceInfo.setOs("Android");
        String channel = ChannelReaderUtil.getChannel(AppHolder.getInstance().getApplication());
        // "dzj" is used when no channel can be read.
        deviceInfo.setChannel(TextUtils.isEmpty(channel)?"dzj":channel);
        uploadingCount = pendingRecords.size();
        deviceInfo.setRecords(new LinkedList<>(pendingRecords));
        return deviceInfo;
    }

    public UploadListener getListener() {
        return listener;
    }

    public LinkedList<EventData> getPendingRecords() {
        return pendingRecords;
    }

    /**
     * 获取 UnionId
     *
     * @return UnionId
     */
    public String getUnionId() {
        // Note: do not clear data in xml file, otherwise union id will change.

        // get union id from sp
        String unionId = StorageUtils.getStringOrDefault(UNION_ID_KEY, "");

        // if union id is null, generate new union id
        if (TextUtils.isEmpty(unionId)) {
            // generate union id from uuid
            unionId = UUID.randomUUID().toString();
            // save union id
            saveUnionId(unionId);
        }
        // return if has union id
        return unionId;
    }


    /**
     * 设置 UserId
     *
     * @param userId userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * 设置回调
     *
     * @param listener 回调
     */
    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * 上传失败执行
     */
    public void onUploadError() {
        LogUtils.logError("Statistics----> upDataError");
    }

    /**
     * 上传成功执行
     */
    public void onUploadSuccess() {
        LogUtils.logError("Statistics----> upDataSuccess");
        // Removes only the records included when the report was built.
        for (int i = 0; i < uploadingCount && !pendingRecords.isEmpty(); i++) {
            pendingRecords.removeFirst();
        }
        uploadingCount = 0;
    }
}

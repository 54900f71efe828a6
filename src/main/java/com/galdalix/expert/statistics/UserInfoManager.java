/*
 * Provides one shared UserInfoManager that reads the stored DoctorInfo from the key_user
 * preferences. It decrypts the value with AesCbcCrypto and parses the JSON with Gson. The
 * constructor loads it once into cachedInfo. getDoctorInfo returns that cache, or rereads storage
 * on every call while the cache is null.
 */
package com.galdalix.expert.statistics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.Utils;
import com.google.gson.Gson;

public class UserInfoManager {

    private static final String KEY_DOCTOR_INFO = "doctorInfo";

    private volatile DoctorInfo cachedInfo;

    /**
     * Read once at construction. If Utils.getApp() is still null at that point, every load throws
     * through isInitialized.
     */
    private Application application = Utils.getApp();

    private static final String KEY_USER = "key_user";

    private UserInfoManager() {
        cachedInfo = loadDoctorInfo();
    }

    private SharedPreferences getPreferences() {
        return application.getSharedPreferences(KEY_USER, Context.MODE_PRIVATE);
    }

    private boolean isInitialized() {
        if (application == null) {
            LogUtils.logError("UserInfoManager is not init");
            throw new NullPointerException("must init first");
        }
        return true;
    }

    public DoctorInfo getDoctorInfo() {
        if (cachedInfo != null) return cachedInfo;
        // The reloaded value is not stored back, so a null cache means storage is read on every
        // call.
        return loadDoctorInfo();
    }

    private DoctorInfo loadDoctorInfo() {
        if (isInitialized()) {
            String userData = getPreferences().getString(KEY_DOCTOR_INFO, "");
            if (TextUtils.isEmpty(userData)) {
                return null;
            } else {
                String decode;
                try {
                    decode = AesCbcCrypto.decrypt(userData);
                    LogUtils.logError("用户数据已解密");
                } catch (Exception e) {
                    LogUtils.logError("用户数据解密错误");
                    // A decrypt failure is rethrown as an unchecked exception. During the first
                    // getInstance call it surfaces as an ExceptionInInitializerError.
                    throw new RuntimeException(e);
                }
                return new Gson().fromJson(decode, DoctorInfo.class);
            }
        }
        return null;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is built
     * lazily and only once, under class initialization.
     */
    private static class SingletonHolder {
        static final UserInfoManager instance = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return SingletonHolder.instance;
    }
}

/*
 * Keeps the signed-in account record in memory and in an encrypted entry in private
 * SharedPreferences, and runs the server calls for the account and the privacy agreement. The
 * single instance is built lazily by the holder class and loads any stored record when it is
 * created; getAccountInfo falls back to that stored copy whenever the in-memory field is null.
 * fetchAccountInfo serves the cached record or requests it and saves it through saveAccountInfo,
 * which also stamps a refresh time and refreshes AccountRoles. fetchConsultInfo stores the current
 * policy codes in AppSessionStore and may call signTreaty, which reads those codes back from
 * there.
 */
package com.common.base.util.userInfo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.base.R;
import com.common.base.event.ExitEvent;
import com.common.base.event.LoginEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.model.PatientConsultInfo;
import com.common.base.model.user.TreatyBody;
import com.common.base.rest.ApiManager;
import com.common.base.rest.ExceptionHandle;
import com.common.base.util.RequestHelper;
import com.common.base.util.business.AccountRoles;
import com.common.base.util.TextFormatUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.Utils;
import com.galbetra.android.lib.util.LogUtils;
import com.google.gson.Gson;
import com.galdalix.expert.statistics.AesCbcCrypto;

import callback.Callback;

import org.greenrobot.eventbus.EventBus;

public class UserInfoManager {

    private static final String PREFS_NAME = "key_user";
    private static final String DOCTOR_INFO_KEY = "doctorInfo";
    private static final String REFRESH_TIME_KEY = "doctor_info_refresh_time";
    /**
     * Starts true, so isAgreementPending reports false until setAgreementAccepted(false) is
     * called.
     */
    private boolean agreementAccepted = true;
    private Application application;
    /**
     * Volatile so that readers on other threads see the record written by the synchronized save
     * and clear methods; null means nothing is held in memory.
     */
    private volatile AccountInfo accountInfo;

    /**
     * Runs once, from SingletonHolder, so a record saved in an earlier process is available
     * without a network call. If Utils.getApp() returns null, checkInitialized throws during this
     * load and the holder's initialisation fails.
     */
    private UserInfoManager() {
        this.application = Utils.getApp();
        this.accountInfo = loadAccountInfoFromPrefs();
    }

    public static UserInfoManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialisation guarantees it is built once even under concurrent calls.
     */
    private static class SingletonHolder {
        static final UserInfoManager instance = new UserInfoManager();
    }

    /**
     * Returns true or throws and never returns false, so the guarded branches in callers always
     * run once it returns.
     */
    private boolean checkInitialized() {
        if (application == null) {
            LogUtils.logError("UserInfoManager is not init");
            throw new NullPointerException("must init first");
        }
        return true;
    }

    private SharedPreferences getPreferences() {
        return application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Calls back synchronously when a record is in memory or in preferences; otherwise the
     * callback runs when the request finishes. The null check allows calls that only warm the
     * cache.
     */
    public void fetchAccountInfo(Callback<AccountInfo> callback) {
        if (getAccountInfo() != null) {
            if (callback != null) {
                callback.call(getAccountInfo());
            }
        } else {
            RequestHelper.subscribeResultWithError(ApiManager.getInstance().getApiService().getCurrentAccount(), info -> onUserInfoLoaded(callback, info), error -> onUserInfoError(callback, error));
        }
    }

    private void onUserInfoLoaded(Callback<AccountInfo> callback, AccountInfo info) {
        saveAccountInfo(info);
        if (callback != null) {
            callback.call(info);
        }
    }

    /**
     * Only a ResponseThrowable reaches the callback, and it receives null; other failures are
     * printed and the callback is not invoked. Error code 2114 also shows the session_overdue_tip
     * toast, clears the session and posts ExitEvent and then LoginEvent.
     */
    private static void onUserInfoError(Callback<AccountInfo> callback, Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof ExceptionHandle.ResponseThrowable) {
            if (callback != null) {
                callback.call(null);
            }
            final int errorCode = ((ExceptionHandle.ResponseThrowable) throwable).code;
            if (errorCode == 2114) {
                ToastUtils.showToast(AppSessionStore.getInstance().getContext(), AppSessionStore.getInstance().getStringById(R.string.session_overdue_tip));
                AppSessionStore.getInstance().clearSession();
                EventBus.getDefault().post(new ExitEvent());
                EventBus.getDefault().post(new LoginEvent());
            }
        }
    }

    public void fetchConsultInfo() {
        RequestHelper.subscribeResultWithError(ApiManager.getInstance().getApiService().getPrivacyPolicyUpdateTips(), info -> onConsultInfoLoaded(info), throwable -> onCheckAgreementError(throwable));
    }

    /**
     * Copies the policy codes and content into AppSessionStore first, because signTreaty reads
     * them back from there. When the V2 flag is set and no version is recorded as agreed, a
     * signature already on the server is adopted locally; otherwise signTreaty signs now. In every
     * other case the V2 flag follows info.isSign() for a logged-in user and is left as is when
     * logged out.
     */
    private static void onConsultInfoLoaded(PatientConsultInfo info) {
        if (info != null) {
            AppSessionStore.getInstance().setPrivacyPolicyId(info.getContentCode());
            AppSessionStore.getInstance().setPrivacyTreatCode(info.getTreatyCode());
            AppSessionStore.getInstance().setPrivacyContent(info.getContent());
            if (AppSessionStore.getInstance().isPrivacyAgreementV2() && TextUtils.isEmpty(AppSessionStore.getInstance().getPrivacyVersionAgreed())) {
                if (info.isSign()) {
                    AppSessionStore.getInstance().setPrivacyVersionAgreed(AppSessionStore.getInstance().getPrivacyTreatCode());
                    AppSessionStore.getInstance().setPrivacyAgreementV2(true);
                } else {
                    getInstance().signTreaty();
                }
            } else {
                AppSessionStore.getInstance().setPrivacyAgreementV2(AppSessionStore.getInstance().isLoggedIn() ? info.isSign() : AppSessionStore.getInstance().isPrivacyAgreementV2());
            }
        }
    }

    private static void onCheckAgreementError(Throwable error) {
        LogUtils.logErrorWithTag("requestCheckAgreement", "requestCheckAgreement----> ERROR");
    }

    /**
     * Submits a signature for the given codes, only for a logged-in user; on success
     * onTreatyRecorded sets the new-privacy-agreement flag, and failures are only logged.
     */
    public void recordTreaty(String contentCode, String treatyCode) {
        if (AppSessionStore.getInstance().isLoggedIn()) {
            TreatyBody treatyBody = new TreatyBody();
            treatyBody.contentCode = contentCode;
            treatyBody.treatyCode = treatyCode;
            RequestHelper.subscribeResultWithError(ApiManager.getInstance().getApiService().signTreaty(treatyBody), o -> onTreatyRecorded(o), throwable -> onTreatyRecordError(throwable));
        }
    }

    private static void onTreatyRecorded(Object o) {
        AppSessionStore.getInstance().setNewPrivacyAgreement(true);
        LogUtils.logErrorWithTag("requestCheckAgreement", "requestCheckAgreement---->" + o);
    }

    private static void onTreatyRecordError(Throwable error) {
        LogUtils.logErrorWithTag("requestCheckAgreement", "requestCheckAgreement----> ERROR");
    }


    /**
     * Sets the V2 flag before the request and whatever its outcome, so a logged-out user or a
     * failed call still leaves it true. Only a successful request records the treaty code as the
     * agreed version.
     */
    public void signTreaty() {
        AppSessionStore.getInstance().setPrivacyAgreementV2(true);
        if (AppSessionStore.getInstance().isLoggedIn()) {
            TreatyBody treatyBody = new TreatyBody();
            treatyBody.contentCode = AppSessionStore.getInstance().getPrivacyPolicyId();
            treatyBody.treatyCode = AppSessionStore.getInstance().getPrivacyTreatCode();
            RequestHelper.subscribeResultWithError(ApiManager.getInstance().getApiService().signTreaty(treatyBody), o -> onTreatySigned(o), throwable -> onTreatySignError(throwable));
        }
    }

    private static void onTreatySigned(Object o) {
        AppSessionStore.getInstance().setPrivacyVersionAgreed(AppSessionStore.getInstance().getPrivacyTreatCode());
        AppSessionStore.getInstance().setPrivacyAgreementV2(true);
        LogUtils.logErrorWithTag("requestCheckAgreement", "requestCheckAgreement---->" + o);
    }

    private static void onTreatySignError(Throwable error) {
        LogUtils.logErrorWithTag("requestCheckAgreement", "requestCheckAgreement----> ERROR");
    }

    /**
     * The in-memory field is replaced before encryption, so if encryption throws, the record is
     * held in memory but not persisted. apply writes the preference asynchronously. The refresh
     * time is stored separately through StorageUtils and read by getRecentAccountInfo, and
     * AccountRoles is refreshed last, once the new record is in place.
     */
    public synchronized void saveAccountInfo(AccountInfo info) {
        this.accountInfo = info;
        if (checkInitialized()) {
            String jsonString = new Gson().toJson(info);
            try {
                jsonString = AesCbcCrypto.encrypt(jsonString);
            } catch (Exception e) {
                LogUtils.logError("用户数据加密错误");
                throw new RuntimeException(e);
            }
            getPreferences().edit().putString(DOCTOR_INFO_KEY, jsonString).apply();
            StorageUtils.putLong(REFRESH_TIME_KEY, System.currentTimeMillis());
        }
        AccountRoles.getInstance().refresh();
    }

    public void setAgreementAccepted(boolean agreementAccepted) {
        this.agreementAccepted = agreementAccepted;
    }

    /**
     * commit writes synchronously, so the preference file is empty by the time this returns; every
     * StorageUtils.StorageKey entry is also removed by its enum name.
     */
    public synchronized void clearAccountInfo() {
        accountInfo = null;
        getPreferences().edit().clear().commit();
        for (StorageUtils.StorageKey key : StorageUtils.StorageKey.values()) {
            StorageUtils.removeKey(key.name());
        }

    }

    /**
     * When the field is null, each call decodes the preferences again, and the result is not
     * stored back into the field.
     */
    public AccountInfo getAccountInfo() {
        return accountInfo != null ? accountInfo : loadAccountInfoFromPrefs();
    }

    /**
     * Returns null for a missing or empty entry or for a decryption failure; if the decrypted text
     * is not valid AccountInfo JSON, Gson's parse error propagates to the caller.
     */
    public AccountInfo loadAccountInfoFromPrefs() {
        if (checkInitialized()) {
            String jsonString = getPreferences().getString(DOCTOR_INFO_KEY, "");
            if (TextUtils.isEmpty(jsonString)) return null;
            try {
                jsonString = AesCbcCrypto.decrypt(jsonString);
            } catch (Exception e) {
                LogUtils.logError("用户数据解密错误: " + e.getMessage());
                return null;
            }
            return new Gson().fromJson(jsonString, AccountInfo.class);
        }
        return null;
    }

    public String getJoinChannelFlag() {
        return StorageUtils.getString("join_channel_success");
    }

    /**
     * Returns the record only when saveAccountInfo ran less than 2000 ms ago. A save at 10,000 ms
     * read at 11,500 ms gives a difference of 1,500 and returns the record, while a read at 12,000
     * ms gives 2,000 and returns null.
     */
    public AccountInfo getRecentAccountInfo() {
        long currentTime = System.currentTimeMillis();
        long refreshTime = StorageUtils.getLong(REFRESH_TIME_KEY);
        return (currentTime - refreshTime) < 2000 ? getAccountInfo() : null;
    }

    /**
     * Reads the field directly without the preferences fallback, so it returns an empty string
     * when only a stored copy exists. The local copy keeps the null checks and the result on one
     * snapshot of the volatile field.
     */
    public String getRoles() {
        AccountInfo info = accountInfo;
        if (info == null || info.userInfoResVo == null || TextUtils.isEmpty(info.userInfoResVo.roles)) {
            return "";
        }
        return info.userInfoResVo.roles;
    }

    /**
     * Returns an empty string rather than null when there is no record or no code, so callers can
     * use the result directly.
     */
    public String getUserCode() {
        AccountInfo data = getAccountInfo();
        return (data == null || TextFormatUtils.isEmptyOrNull(data.userCode)) ? "" : data.userCode;
    }

    public String getAccountCode() {
        AccountInfo data = getAccountInfo();
        return (data == null || TextFormatUtils.isEmptyOrNull(data.accountCode)) ? "" : data.accountCode;
    }

    public boolean isAgreementPending() {
        return !agreementAccepted;
    }
}

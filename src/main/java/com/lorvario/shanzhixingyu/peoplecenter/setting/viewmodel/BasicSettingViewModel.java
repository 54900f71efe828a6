/*
 * Runs the settings screen's server calls and publishes each outcome to its own LiveData field for
 * the view to observe. Each method passes a request from createModel() and a BaseSubscriber to
 * subscribeResponse, and the subscriber's onNext posts the result. Some subscribers also override
 * onError to post false, so observers hear about both success and failure. postValue is used
 * throughout, so results can be delivered from any thread, and only the latest pending value
 * reaches observers.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.base.base.base.BaseViewModel;
import com.common.base.model.AccountInfo;
import com.common.base.model.AppSettings;
import com.common.base.model.HealthRecordDataModel;
import com.common.base.model.Update;
import com.common.base.rest.BaseSubscriber;
import com.galbetra.android.lib.util.StorageUtils;

import java.util.List;

public class BasicSettingViewModel extends BaseViewModel {

    /**
     * Once the update succeeds, this posts the setting that was sent, not the server's reply, so
     * observers of selectedSetting receive the caller's own object.
     */
    public void selectSetting(AppSettings setting) {
        subscribeResponse(
                createModel().updateGlobalSetting(setting),
                new BaseSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        selectedSetting.postValue(setting);
                    }
                }
        );
    }

    /**
     * This sends the same update request as selectSetting but publishes the server's reply to
     * saveResult.
     */
    public void saveSetting(AppSettings settings) {
        subscribeResponse(
                createModel().updateGlobalSetting(settings),
                new BaseSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        saveResult.postValue(result);
                    }
                }
        );
    }

    /**
     * The password goes through the unbind-fingerprint request. passwordVerified becomes true on
     * any reply whatever its Boolean value, and false on error after the base error handling runs.
     */
    public void verifyPassword(String psw) {
        subscribeResponse(
                createModel().unbindFingerprint(psw),
                new BaseSubscriber<Boolean>(this, false) {
                    @Override
                    public void onNext(@NonNull Boolean result) {
                        passwordVerified.postValue(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        passwordVerified.postValue(false);
                    }
                }
        );
    }

    /**
     * The iv is written to storage under KEY_BIO_IV only after the bind request succeeds; on
     * failure storage is untouched and false is posted.
     */
    public void saveBioIv(String iv) {
        subscribeResponse(
                createModel().bindFingerprint(iv),
                new BaseSubscriber<Boolean>(this, false) {
                    @Override
                    public void onNext(@NonNull Boolean result) {
                        StorageUtils.putString("KEY_BIO_IV", iv);
                        bioIvSaved.postValue(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        bioIvSaved.postValue(false);
                    }
                }
        );
    }

    /**
     * This sends the same request as loadAccountInfo but posts to currentAccount.
     */
    public void loadCurrentAccount() {
        subscribeResponse(
                createModel().getCurrentAccount(),
                new BaseSubscriber<AccountInfo>(this, false) {
                    @Override
                    public void onNext(AccountInfo accountInfo) {
                        currentAccount.postValue(accountInfo);
                    }
                }
        );
    }

    public MutableLiveData<Update> appUpdate = new MutableLiveData<>();

    /**
     * appUpdate receives the Update object exactly as the server returns it, with no comparison
     * against versionCode here.
     */
    public void checkUpdate(String community, String versionCode) {
        subscribeResponse(createModel().getAppUpdate(community, 20, versionCode),
                new BaseSubscriber<Update>(this, false) {
                    @Override
                    public void onNext(Update update) {
                        appUpdate.postValue(update);
                    }
                }
        );
    }

    public MutableLiveData<Object> settingsResult = new MutableLiveData<>();

    /**
     * Issues the model's logout request and posts its reply to settingsResult.
     */
    public void loadSettings() {
        subscribeResponse(createModel().logout(),
                new BaseSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        settingsResult.postValue(result);
                    }
                });
    }


    public MutableLiveData<List<AppSettings>> appSettingsList = new MutableLiveData<>();

    /**
     * The fetched list of global settings is posted to appSettingsList unchanged.
     */
    public void loadAppSettings() {
        subscribeResponse(createModel().getAllGlobalSettings("20"),
                new BaseSubscriber<List<AppSettings>>(this, false) {
                    @Override
                    public void onNext(List<AppSettings> settings) {
                        appSettingsList.postValue(settings);
                    }
                });
    }

    /**
     * These are result channels for the methods in this class. accountInfo and currentAccount
     * carry the same data from the same request but are fed by different methods, so observers
     * must watch the one that matches the call they made.
     */
    public MutableLiveData<AppSettings> selectedSetting = new MutableLiveData<>();
    public MutableLiveData<Object> saveResult = new MutableLiveData<>();
    public MutableLiveData<AccountInfo> accountInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    public MutableLiveData<AccountInfo> currentAccount = new MutableLiveData<>();
    public MutableLiveData<Boolean> bioIvSaved = new MutableLiveData<>();
    public MutableLiveData<Boolean> passwordVerified = new MutableLiveData<>();
    public MutableLiveData<HealthRecordDataModel> healthRecord = new MutableLiveData<>();

    /**
     * onError only defers to the base handler and posts nothing, so healthRecord keeps its
     * previous value when the request fails.
     */
    public void loadHealthRecord() {
        subscribeResponse(createModel().getAuthorizationStatus(), new BaseSubscriber<HealthRecordDataModel>(this, false) {
            @Override
            public void onNext(HealthRecordDataModel healthRecordDataModel) {
                healthRecord.postValue(healthRecordDataModel);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        });
    }

    public void loadAccountInfo() {
        subscribeResponse(
                createModel().getCurrentAccount(),
                new BaseSubscriber<AccountInfo>(this, false) {
                    @Override
                    public void onNext(AccountInfo accountInfo) {
                        BasicSettingViewModel.this.accountInfo.postValue(accountInfo);
                    }
                }
        );
    }

    /**
     * Unlike saveSetting, onError here does not call super, so the base error handling is skipped
     * and saveSuccess gets false; success posts true whatever the reply is.
     */
    public void saveSettingStatus(AppSettings settings) {
        subscribeResponse(
                createModel().updateGlobalSetting(settings),
                new BaseSubscriber<Object>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        saveSuccess.postValue(false);
                    }

                    @Override
                    public void onNext(Object result) {
                        saveSuccess.postValue(true);
                    }
                }
        );
    }
}

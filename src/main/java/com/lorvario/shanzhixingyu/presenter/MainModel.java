/*
 * Fetches the main screen's data through the model and subscription helper of the shared base view
 * model, and hands the results to the UI as LiveData. Each load method fires one request, and its
 * subscriber posts the result, writes it to local storage or updates the user-info singleton.
 * Posting uses postValue, so these callbacks may run off the main thread. Floor loading also
 * derives the bottom navigation from the floor list, and consult loading sets the agreement flag
 * on success and on error alike.
 */
package com.lorvario.shanzhixingyu.presenter;

import androidx.lifecycle.MutableLiveData;

import com.common.base.init.AppSessionStore;
import com.common.base.model.AppSettings;
import com.common.base.model.AppTabItem;
import com.common.base.model.BottomNavigationBean;
import com.common.base.model.MainFloorData;
import com.common.base.model.PatientConsultInfo;
import com.common.base.model.Update;
import com.common.base.rest.BaseSubscriber;
import com.common.base.util.userInfo.UserInfoManager;
import com.lorvario.shanzhixingyu.model.MainDialogShow;
import com.lorvario.shanzhixingyu.net.MainBaseViewModel;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.google.gson.Gson;

import config.AppConfig;

import java.util.List;

public class MainModel extends MainBaseViewModel {

    public MutableLiveData<Integer> onlineStatus = new MutableLiveData<>();

    public MutableLiveData<List<AppTabItem>> tabItems = new MutableLiveData<>();

    public MutableLiveData<List<AppSettings>> appSettings = new MutableLiveData<>();

    public MutableLiveData<Update> updateInfo = new MutableLiveData<>();
    public MutableLiveData<PatientConsultInfo> consultInfo = new MutableLiveData<>();

    public MutableLiveData<MainDialogShow> dialogShow = new MutableLiveData<>();

    public MutableLiveData<BottomNavigationBean> bottomNavigation = new MutableLiveData<>();
    public MutableLiveData<List<MainFloorData>> floorData = new MutableLiveData<>();

    /**
     * Floor type that marks the floor whose JSON config describes the bottom navigation bar.
     */
    public static final String FOOTER_NAV_TYPE = "footerNav";

    public void loadOnlineStatus(String patientId) {
        // The status goes to local storage rather than to a LiveData, so readers must look up the
        // stored string.
        subscribeResponse(createModel().getOnlineStatus(patientId, 20, AppSessionStore.getInstance().getChannel()), new BaseSubscriber<Integer>(this, false) {
            @Override
            public void onNext(Integer integer) {
                if (integer != null) {
                    // A result of 1 is stored as "1"; a null result leaves the previously stored
                    // value unchanged.
                    StorageUtils.putString("IS_ONLINE", integer.toString());
                }
            }
        });
    }

    public void checkUpdate(String appCode, String version) {
        subscribeResponse(createModel().checkUpdate(appCode, 20, version), new BaseSubscriber<Update>(this, false) {

            @Override
            public void onNext(Update update) {
                // Posted as received, including null, so observers of updateInfo must handle a
                // missing update.
                updateInfo.postValue(update);
            }

        });
    }

    public void loadAppSettings() {
        // When the session store says settings are not needed, no request is made and appSettings
        // keeps its last value.
        if (AppSessionStore.getInstance().shouldRequestSettings()) {
            subscribeResponse(createModel().getGlobalSettings("10"), new BaseSubscriber<List<AppSettings>>(this, false) {
                @Override
                public void onNext(List<AppSettings> list) {
                    if (AppConfig.isDebug) {
                        for (int i = 0; i < list.size(); i++) {
                            LogUtils.logInfoWithTag("AppSettings", list.get(i).toString());
                        }
                    }

                    appSettings.postValue(list);
                }
            });
        }
    }

    public void loadDialogShow() {
        subscribeResponse(createModel().getPopupDialog(), new BaseSubscriber<MainDialogShow>(this, false) {
            @Override
            public void onNext(MainDialogShow mainDialogShow) {
                // A null response is dropped, so dialogShow only ever receives a real dialog
                // description.
                if (mainDialogShow != null) {
                    dialogShow.postValue(mainDialogShow);
                }
            }
        });
    }

    public void loadFloorData() {
        subscribeResponse(createModel().getFloorData(
                AppUtil.getVersionName(context)), new BaseSubscriber<List<MainFloorData>>(this, false) {
            @Override
            public void onNext(List<MainFloorData> floorDataList) {
                // An empty or null list returns early, so neither floorData nor bottomNavigation
                // changes and observers keep their previous values.
                if (floorDataList == null || floorDataList.size() == 0) return;
                floorData.postValue(floorDataList);

                BottomNavigationBean bottomNavigationBean = null;
                for (MainFloorData data : floorDataList) {
                    if (FOOTER_NAV_TYPE.equals(data.getFloorType())) {
                        String config = data.getFloorConfig();
                        // Only the first footer floor is parsed because of the break below; Gson
                        // returns null for a null config, and the null check then skips the post.
                        bottomNavigationBean = new Gson().fromJson(config, BottomNavigationBean.class);
                        break;
                    }
                }
                if (bottomNavigationBean != null) {
                    bottomNavigation.postValue(bottomNavigationBean);
                }
            }
        });

    }

    public void loadConsultInfo() {
        subscribeResponse(createModel().getPortraitNotice(), new BaseSubscriber<PatientConsultInfo>(this, false) {
            @Override
            public void onNext(PatientConsultInfo patientConsultInfo) {
                UserInfoManager.getInstance().setAgreementAccepted(patientConsultInfo.isSign());
                consultInfo.postValue(patientConsultInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the agreement is treated as accepted and null is posted, so observers
                // read a null consult info as a failed request.
                UserInfoManager.getInstance().setAgreementAccepted(true);
                consultInfo.postValue(null);
            }
        });
    }

    public void refresh() {

    }

    public void reset() {

    }

    public void clearData() {

    }
}

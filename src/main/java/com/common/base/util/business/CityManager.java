/*
 * Keeps the locally stored province, city and district tree in sync with the server.
 * checkCityVersion asks for the area version and compares it with the version saved in storage.
 * Only when they differ does it download the full list and store it as JSON under
 * PROVINCES_CITIES_AREAS_KEY, which CityUtil reads. The new version is held in a field between the
 * version step and the save step, so saveCityData writes the version last seen by that same
 * instance.
 */
package com.common.base.util.business;

import android.text.TextUtils;

import com.common.base.model.BaseResponse;
import com.common.base.model.City;
import com.common.base.rest.ApiManager;
import com.common.base.rest.BaseSubscriber;
import com.common.base.util.RxUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.List;

public class CityManager {

    /**
     * Public because CityUtil reads the cached JSON with this key.
     */
    public static final String PROVINCES_CITIES_AREAS_KEY = "KEY_PROVINCES_CITIES_AREAS";
    private static final String VERSION_KEY = "KEY_VERSION";
    /**
     * Set by fetchCitiesIfChanged and written to storage only after a non-empty list is saved, so
     * a failed or empty download leaves the old version in place and the next check downloads
     * again.
     */
    private String version;

    private void fetchCities() {
        ApiManager.getInstance().getApiService().getAllAreas()
                .compose(RxUtils.applyIoMainSchedulers())
                .compose(RxUtils.handleResponse())
                .subscribe(new BaseSubscriber<List<City>>(new BaseSubscriber.NoOpViewCallback()) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<City> list) {
                        saveCityData(list);
                    }
                });
    }

    private ObservableSource<BaseResponse<List<City>>> fetchCitiesIfChanged(String newVersion) throws Throwable {
        version = newVersion;
        String oldVersion = getSavedVersion();
        // An empty source is returned when the stored version equals the new one, meaning no list
        // request is made.
        return TextUtils.equals(newVersion, oldVersion)
                ? Observable.<BaseResponse<List<City>>>empty()
                : ApiManager.getInstance()
                .getApiService()
                .getAllAreas();
    }

    private Boolean handleCityData(List<City> list) throws Throwable {
        return saveCityData(list);
    }

    private static void onSaveSuccess(Boolean b) throws Throwable {
        LogUtils.logInfo("get city list success");
    }

    private static void onSaveFailed(Throwable throwable) throws Throwable {
        LogUtils.logInfo("get city list failed");
    }

    /**
     * Creates a new instance on each call, so the version field is never shared between separate
     * checks.
     */
    public static CityManager getInstance() {
        return new CityManager();
    }

    /**
     * 判断城市版本，如果更换版本则更新
     */
    public void checkCityVersion() {
        LogUtils.logInfo("CityManager -----> check");
        ApiManager.getInstance().getApiService().getAreaVersion()
                .compose(RxUtils.applyIoMainSchedulers())
                .compose(RxUtils.handleResponse())
                .flatMap(newVersion -> fetchCitiesIfChanged(newVersion))
                .compose(RxUtils.handleResponse())
                .map(list -> handleCityData(list))
                .subscribe(s -> onSaveSuccess(s), throwable -> onSaveFailed(throwable));
    }

    /**
     * Returns true only when a non-empty list was serialized and stored; null or empty lists and
     * serialization errors give false and store nothing.
     */
    private boolean saveCityData(List<City> cityList) {
        try {
            if (!ListUtils.isNullOrEmpty(cityList)) {
                StorageUtils.putString(PROVINCES_CITIES_AREAS_KEY, new Gson().toJson(cityList));
                saveVersion(version);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void saveVersion(String version) {
        StorageUtils.putString(VERSION_KEY, version);
    }


    public String getSavedVersion() {
        return StorageUtils.getStringOrDefault(VERSION_KEY, "");
    }
}

/*
 * Lazily builds and caches one StatisticsApi backed by an OkHttp client that logs full request
 * bodies and adds headers through HeaderInterceptor2.
 */
package com.common.base.util.analyse;

import api.ApiInterface;

import com.common.base.rest.HeaderInterceptor2;
import com.galbetra.android.lib.provider.ServiceProvider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class StatisticsApiClient {

    private static StatisticsApiClient instance = null;
    private StatisticsApi api;

    private StatisticsApiClient(String deviceId) {
        OkHttpClient httpClient = ServiceProvider.getInstance().withConfig(ApiInterface.class).buildClient(HttpLoggingInterceptor.Level.BODY, new HeaderInterceptor2(deviceId));
        api = ServiceProvider.getInstance().withConfig(ApiInterface.class).createServiceWithDefaultUrl(StatisticsApi.class, httpClient);
    }

    /**
     * The device id matters only on the first call, because that call creates the single instance;
     * later calls return it unchanged whatever id they pass.
     */
    public static StatisticsApiClient getInstance(String deviceId) {
        if (instance == null) {
            instance = new StatisticsApiClient(deviceId);
        }
        return instance;
    }

    public StatisticsApi getApi() {
        return api;
    }

}

/*
 * Lazily builds and keeps one AnalyseApi. The Retrofit service comes from the ServiceProvider
 * configuration for ApiInterface, and its OkHttp client logs full bodies and adds a
 * HeaderInterceptor2 carrying the track key.
 */
package com.common.base.util.analyse;

import api.ApiInterface;

import com.common.base.rest.HeaderInterceptor2;
import com.galbetra.android.lib.provider.ServiceProvider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AnalyseApiHolder {
    private static AnalyseApiHolder instance;
    private AnalyseApi api;


    /**
     * 获取HeaderInterceptor2自带的TrackKey,这里顺带传外面传进来的trackKey
     */
    private AnalyseApiHolder(String trackKey) {

        OkHttpClient okHttpClient= ServiceProvider.getInstance()
                .withConfig(ApiInterface.class)
                .buildClient(HttpLoggingInterceptor.Level.BODY,new HeaderInterceptor2(trackKey));
        api=ServiceProvider.getInstance().withConfig(ApiInterface.class).createServiceWithDefaultUrl(AnalyseApi.class,okHttpClient);
    }

    /**
     * The trackKey is used only on the first call, when the client is built. Later calls return
     * the same instance whatever key they pass.
     */
    public static AnalyseApiHolder getInstance(String trackKey) {
        if (instance == null) {
            instance = new AnalyseApiHolder(trackKey);
        }
        return instance;
    }

    public AnalyseApi getApi() {
        return api;
    }

}

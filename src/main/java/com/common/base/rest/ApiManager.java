/*
 * Builds one shared CommonApi service when the class loads. The private constructor creates an
 * OkHttpClient for ApiInterface with body-level logging, then creates the service on the default
 * URL with that client. getInstance hands out that single instance.
 */
package com.common.base.rest;

import com.galbetra.android.lib.provider.ServiceProvider;

import api.ApiInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiManager {

    private static ApiManager instance = new ApiManager();
    private CommonApi apiService;

    private ApiManager() {
        OkHttpClient client = ServiceProvider.getInstance()
                .withConfig(ApiInterface.class)
                .buildClient(HttpLoggingInterceptor.Level.BODY);

        //定义全局接口化
        apiService = ServiceProvider
                .getInstance()
                .withConfig(ApiInterface.class)
                .createServiceWithDefaultUrl(CommonApi.class, client);
    }

    public static ApiManager getInstance() {
        return instance;
    }

    @Deprecated
    public static String getDefaultBaseUrl() {
        // Reads the main URL from whichever provider ApiServiceProvider currently returns, so the
        // value follows the active environment.
        return ApiServiceProvider.getService().getMainUrl();
    }

    public CommonApi getApiService() {
        return apiService;
    }
}

/*
 * Gives each subclass a service typed by its own generic argument. The constructor builds a
 * body-logging client for ApiInterface and passes the class from getServiceClass to
 * createServiceWithDefaultUrl. Every instance builds its own client and service.
 */
package com.common.base.rest;

import com.galbetra.android.lib.provider.ServiceProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import api.ApiInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class BaseService<T> {
    private T service;

    public BaseService() {
        OkHttpClient client = ServiceProvider.getInstance()
                .withConfig(ApiInterface.class)
                .buildClient(HttpLoggingInterceptor.Level.BODY);
        service = ServiceProvider
                .getInstance()
                .withConfig(ApiInterface.class)
                .createServiceWithDefaultUrl(getServiceClass(), client);
    }

    @Deprecated
    public static String getDefaultBaseUrl() {
        return ApiServiceProvider.getService().getMainUrl();
    }

    /**
     * This works only when the direct superclass fixes T, as in class UserService extends
     * BaseService<UserApi> or new BaseService<UserApi>() {}. A plain new BaseService<UserApi>()
     * has Object as its generic superclass, so the cast throws ClassCastException during
     * construction.
     */
    private Class<T> getServiceClass() {
        Type mySuperClass = getClass().getGenericSuperclass();
        return (Class<T>) ((ParameterizedType) mySuperClass).getActualTypeArguments()[0];
    }

    public T getService() {
        return service;
    }
}

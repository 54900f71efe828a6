/*
 * Builds the shared OkHttpClient and the Retrofit service proxies used for HTTP calls. init
 * creates the base client with session-cookie, header-signing, proxy-check, Sentry and logging
 * interceptors. buildClient and buildClientWithTimeouts derive variants from that client, so init
 * must run before them; until then getClient returns null. createService wraps any client in
 * Retrofit with a Gson converter and an RxJava 3 call adapter, and falls back to getBaseUrl when
 * no URL is given.
 */
package com.common.base.provider.imp;

import android.content.Context;
import android.text.TextUtils;

import api.ApiInterface;
import com.common.base.init.AppSessionStore;
import com.common.base.rest.HeaderInterceptor;
import com.common.base.rest.ProxyCheckInterceptor;
import com.common.base.rest.SessionCookieInterceptor;
import com.galbetra.android.lib.http.HttpClientFactory;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import config.AppConfig;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.sentry.okhttp.SentryOkHttpInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API 服务提供者实现类
 *
 */
public class ApiServiceProvider implements ApiInterface {
    /**
     * 共用的Http请求类，使用okHttp
     */
    private OkHttpClient client;

    /**
     * Adds a second logging interceptor only when AppConfig.loggingEnabled is set; otherwise the
     * level argument has no effect.
     */
    private void addLoggingInterceptor(OkHttpClient.Builder builder, HttpLoggingInterceptor.Level logLevel) {
        if (AppConfig.loggingEnabled) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(logLevel);
            builder.addInterceptor(logging);
        }
    }

    @Override
    public OkHttpClient getClient() {
        return client;
    }

    @Override
    public <T> T createService(Class<T> service, OkHttpClient client, String baseUrl) {
        // The exclusion strategy skips no field and no class, so every field is serialized; dates
        // are read and written as year/month/day hour:minute:second.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy/MM/dd HH:mm:ss")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        // A null or empty baseUrl falls back to the session-based default, so callers may pass an
        // empty string to get it.
        baseUrl = TextUtils.isEmpty(baseUrl) ? getBaseUrl() : baseUrl;
        // The call adapter subscribes each request on the io scheduler, so the network call does
        // not run on the caller's thread.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service);
    }

    @Override
    public <T> T createServiceWithDefaultUrl(Class<T> service, OkHttpClient client) {
        return createService(service, client, getBaseUrl());
    }

    @Override
    public OkHttpClient buildClientWithTimeouts(int connectTimeout, int readTimeout, int writeTimeout, HttpLoggingInterceptor.Level logLevel,
                                                Interceptor... interceptors) {
        // newBuilder keeps the base client's interceptors and shares its connection pool and
        // dispatcher, so the result still signs requests and sends cookies. The three timeouts are
        // in seconds; for example 10, 30, 30 gives a 10-second connect limit and 30-second read
        // and write limits.
        OkHttpClient.Builder builder = client.newBuilder();
        addLoggingInterceptor(builder, logLevel);
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        // Extra interceptors are appended after the inherited ones; a null varargs array adds
        // nothing.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    @Override
    public OkHttpClient buildClient(HttpLoggingInterceptor.Level logLevel, Interceptor... interceptors) {
        // Same as buildClientWithTimeouts but keeps the base client's timeouts.
        OkHttpClient.Builder builder = client.newBuilder();
        addLoggingInterceptor(builder, logLevel);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    @Override
    public void init(Context context) {
        // BODY logs full request and response bodies; NONE turns the interceptor into a
        // pass-through.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        //日志显示级别
        logInterceptor.setLevel(AppConfig.loggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // The device id given here is read once at init, but HeaderInterceptor reads it again from
        // AppSessionStore on every request anyway.
        client = HttpClientFactory.createClient(
                new SessionCookieInterceptor(),
                new HeaderInterceptor(AppSessionStore.getInstance().getDeviceId()),//拦截器处理 Header
                new ProxyCheckInterceptor(), //代理拦截
                new SentryOkHttpInterceptor(),//Sentry 拦截器
                logInterceptor //Log拦截器
        );
    }

    /**
     * Joins the rest-package provider's base URL and the session path with no separator, so the
     * slash between them must come from one of the parts; Retrofit rejects a base URL that does
     * not end in a slash.
     */
    public String getBaseUrl() {
        return com.common.base.rest.ApiServiceProvider.getService().getBaseUrl() + AppSessionStore.getInstance().getGtabsPath();
    }
}

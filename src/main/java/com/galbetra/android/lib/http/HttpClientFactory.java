/*
 * Builds an OkHttp client with 30-second connect, read and write timeouts and the caller's
 * interceptors.
 */
package com.galbetra.android.lib.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the base OkHttp client: the given interceptors in order, 30 s timeouts.
 */
public class HttpClientFactory {

    private static final int TIMEOUT_SECONDS = 30;

    public static OkHttpClient createClient(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Added in argument order, which is the order OkHttp runs them on each request; passing
        // none yields a client without interceptors.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}

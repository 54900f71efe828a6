/*
 * Adds fixed headers, the device id and the user token to every outgoing request. The token is
 * cached in the interceptor and reloaded from AppSessionStore only when the store's refresh flag
 * is set or the cache is empty.
 */
package com.common.base.rest;

import android.text.TextUtils;

import com.common.base.init.AppSessionStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor2 implements Interceptor {
    private String deviceId;
    //存放token，防止每次都要重新赋值
    private String token;

    public HeaderInterceptor2(String deviceId) {
        this.deviceId = deviceId;
    }

    private String getToken() {
        //如果TokenIsRefresh则重新赋值
        if (AppSessionStore.getInstance().isTokenRefresh() || TextUtils.isEmpty(token)) {
            token = AppSessionStore.getInstance().getToken();
            // Clearing the flag means the new token is read once. Example: after the flag is set,
            // the next request loads the token and resets the flag, and later requests reuse the
            // cached value.
            AppSessionStore.getInstance().setTokenRefresh(false);
        }
        return token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Rebuilding with the original method and body keeps the request's verb and payload
        // unchanged; only headers are added.
        Request.Builder builder = original.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Device-OS", "Android")
                .addHeader("User-Agent", AppSessionStore.getInstance().getAppKey())
                .method(original.method(), original.body());
        // The store's device id replaces the constructor value on each request, so the header
        // carries the store's current value.
        deviceId = AppSessionStore.getInstance().getDeviceId();
        builder.addHeader("Device-Id", deviceId);

        String token = getToken();
        // A request made without a token goes out with no x-user-token header rather than an empty
        // one.
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("x-user-token", token);
        }
        return chain.proceed(builder.build());
    }

}

/*
 * Stops requests while a device proxy is enabled. Otherwise it passes them on, logs the URL and
 * copies the response's x-is-new header into AppSessionStore.
 */
package com.common.base.rest;

import android.text.TextUtils;
import android.util.Log;

import com.common.base.init.AppSessionStore;
import com.common.base.util.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProxyCheckInterceptor implements Interceptor {

    /**
     * Throwing IOException aborts the call before anything is sent, so the caller sees an ordinary
     * request failure.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 检测是否使用了代理
        if (NetworkUtils.isProxyEnabled()) {
            // 代理存在，抛出异常
            throw new IOException("Proxy intercepted the request.");
        } else {
            // 不存在代理，继续处理请求
            String url = chain.request().url().toString();
            Response response = chain.proceed(chain.request());
            Log.e("Interceptor", " :" + url);
            String message = response.header("x-is-new");
            // An absent or empty x-is-new header leaves the stored value unchanged.
            if (!TextUtils.isEmpty(message)) {
                AppSessionStore.getInstance().setIsNew(message);
            }
            return response;
        }
    }
}

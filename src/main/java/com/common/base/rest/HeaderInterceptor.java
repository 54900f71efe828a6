/*
 * Rewrites every outgoing request to add the headers the server expects. These are a signature of
 * the path and query made with the current sign key, the key version, device and app values, the
 * user token, and one Cookie header per stored cookie string. Values are read from AppSessionStore
 * and SignKeyUtils on each call, so session changes take effect on the next request without
 * rebuilding the client.
 */
package com.common.base.rest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.base.init.AppSessionStore;
import com.common.base.model.SignKeyModel;
import com.common.base.util.SignKeyUtils;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.UrlUtils;
import com.common.base.util.SignUtils;
import com.galbetra.android.lib.util.LogUtils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Header拦截器
 *
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * 设备唯一标识
     */
    private String deviceId;

    /**
     * @param deviceId 设备唯一标识
     */
    public HeaderInterceptor(String deviceId) {
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The token is read once per request and used both for the token header and for filling
        // empty token slots in cookies.
        String string = AppSessionStore.getInstance().getToken();

        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        String originalUrlStr = original.url().toString();
        SignKeyModel signKeyModel = SignKeyUtils.getSignKeyModel();
        // The signature covers only the path and query of the URL, so the host does not affect it.
        String sign = SignUtils.sign(signKeyModel.signKey, UrlUtils.getPathWithQuery(originalUrlStr));
        LogUtils.logDebug("NetworkInterceptor=originalUrlStr=" + UrlUtils.getPathWithQuery(originalUrlStr) + "---sign==" + sign);
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values. The method and body are copied unchanged.
        builder
                .addHeader("Content-Type", "application/json")
                .addHeader("Device-OS", "Android")
                .addHeader("sign", sign)
                .addHeader("kVer", String.valueOf(signKeyModel.keyVersion))
                .addHeader("User-Agent", AppSessionStore.getInstance().getAppKey())
                .method(original.method(), original.body());
        // The device id is read again on every request and replaces the value given to the
        // constructor.
        deviceId = AppSessionStore.getInstance().getDeviceId();
        builder.addHeader("Device-Id", deviceId);

        if (!TextUtils.isEmpty(string)) {
            builder.addHeader("x-user-token", string);
        }
        //添加 cookies
        HashSet<String> cookies = AppSessionStore.getInstance().getCookies();
        // The province code, government id and company ids are added to the cookie set only when
        // non-empty; because it is a set, duplicate strings produce a single header.
        if (!TextUtils.isEmpty(AppSessionStore.getInstance().getIpProvinceCode())) {
            cookies.add(AppSessionStore.getInstance().getIpProvinceCode());
        }

        if (!TextUtils.isEmpty(AppSessionStore.getInstance().getGovernmentIdValue())) {
            cookies.add(AppSessionStore.getInstance().getGovernmentIdValue());
        }
        if (!TextUtils.isEmpty(AppSessionStore.getInstance().getCompanyIds())) {
            cookies.add(AppSessionStore.getInstance().getCompanyIds());
        }
        for (String cookie : cookies) {
            // A cookie with an empty token slot gets the current token filled in. For example,
            // with token abc, "a=1;x-user-token=;" becomes "a=1;x-user-token=abc;". With no token,
            // the cookie is sent unchanged.
            if (cookie.contains("x-user-token=;") && !TextFormatUtils.isEmptyOrNull(string)) {
                cookie = cookie.replace("x-user-token=;", String.format("x-user-token=%s;", string));
            }
            // Each cookie string becomes its own Cookie header rather than part of one joined
            // header.
            builder.addHeader("Cookie", cookie);
        }
        Request request = builder.build();
        return chain.proceed(request);
    }

}

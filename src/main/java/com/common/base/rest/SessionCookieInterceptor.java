/*
 * Does two jobs around each request. Before sending, a URL containing cancel=true cancels the
 * earlier tracked call on the same encoded path and records the current chain in its place. After
 * the response arrives, Set-Cookie headers are sorted into AppSessionStore. The map of chains is
 * shared by all calls through this interceptor and guarded by synchronizing on it.
 */
package com.common.base.rest;

import android.text.TextUtils;

import com.common.base.init.AppSessionStore;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SessionCookieInterceptor implements Interceptor {

    /**
     * Keyed by encoded path, so requests with different query strings to the same path share one
     * slot.
     */
    private LinkedHashMap<String, Chain> map = new LinkedHashMap<>();

    private String bodyToString(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        request.url().queryParameter("keyword");
        //带 cancel=true 的请求 取消同一路径的上一次请求
        String url = request.url().toString();
        // The test is a substring match anywhere in the URL. Example: /api/search?q=a&cancel=true
        // followed by /api/search?q=ab&cancel=true cancels the first call. A request without the
        // flag is neither tracked nor cancels anything.
        if (!TextUtils.isEmpty(url) && url.contains("cancel=true")) {
          synchronized (map) {
            if (!map.isEmpty() && map.containsKey(path) && map.get(path) != null) {
                try {
                    // Cancelling makes the older call's own proceed fail. Any exception here is
                    // rethrown as RuntimeException, and the current request is then not sent.
                    Objects.requireNonNull(map.get(path)).call().cancel();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                map.remove(path);
            }
            map.put(path, chain);
          }
        }
        //完成http请求
        Response response = chain.proceed(chain.request());

        List<String> cookies = response.headers("Set-Cookie");

        if (!cookies.isEmpty()) {
            HashSet<String> strings = new HashSet<>();
            for (String cookie : cookies) {
                if (TextUtils.isEmpty(cookie)) {
                    continue;
                }
                // Cookie strings containing these names are stored whole in their own fields and
                // kept out of the general set. The checks run in order, so a cookie matching
                // several names goes to the first match.
                if (cookie.contains("ipProvinceCode")) {
                    AppSessionStore.getInstance().setIpProvinceCode(cookie);
                } else if (cookie.contains("governmentId")) {
                    AppSessionStore.getInstance().setGovernmentId(cookie);
                } else if (cookie.contains("companyIds")) {
                    AppSessionStore.getInstance().setCompanyIds(cookie);
                } else {
                    strings.add(cookie);
                }
            }
            // The set drops duplicate cookie strings, and saveCookies runs only when at least one
            // cookie remains.
            if (strings.size() > 0) {
                AppSessionStore.getInstance().saveCookies(strings);
            }
        }
        return response;
    }
}

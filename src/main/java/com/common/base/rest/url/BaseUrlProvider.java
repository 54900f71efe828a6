package com.common.base.rest.url;

import android.text.TextUtils;

import com.common.base.init.AppSessionStore;

/**
 * The base and trimmed urls are read from the stored ip once and cached for the provider's
 * lifetime. While the ip is null it is read again on each call.
 */
public abstract class BaseUrlProvider implements UrlProvider {
    private String cachedBaseUrl; // 缓存的基础 URL
    private String cachedTrimmedUrl; // 缓存的处理过的 URL

    public String getBaseUrl() {
        if (cachedBaseUrl == null) {
            cachedBaseUrl = AppSessionStore.getInstance().getIp();
        }
        return cachedBaseUrl;
    }

    protected String getTrimmedBaseUrl() {
        if (cachedTrimmedUrl == null) {
            cachedTrimmedUrl = trimTrailingSlash(AppSessionStore.getInstance().getIp());
        }
        return cachedTrimmedUrl;
    }



    /** No image host of its own: images are served from the main site. */
    public String getImgUrl() {
        return getMainUrl();
    }

    /** No file host of its own: files are served from the main site. */
    public String getFileUrl() {
        return getMainUrl();
    }

    // 给子类使用：去除末尾斜杠
    protected String trimTrailingSlash(String url) {
        if (!TextUtils.isEmpty(url) && url.endsWith("/"))
            return url.substring(0, url.length() - 1);
        return url;

    }
}

package com.common.base.rest.url;

/**
 * The addresses of one environment (production, uat, test). ApiServiceProvider.getService()
 * picks the set; the test set follows the stored server address.
 */
public interface UrlProvider {
    /** The stored server address, e.g. "http://host:port/". */
    String getBaseUrl();

    String getMainUrl();

    String getOkUrl();

    String getCookieDomain();

    String getWebUrl();

    String getH5Url();

    String getHostUrl();

    String getVideoUrl();

    String getHomeUrl();

    String getMallUrl();

    String getAnalyticsUrl();

    String getStudioUrl();

    String getLoginUrl();

    String getVodUrl();

    String getBackendUrl();

    /** Where images are served from. */
    String getImgUrl();

    /** Where files are served from. */
    String getFileUrl();
}

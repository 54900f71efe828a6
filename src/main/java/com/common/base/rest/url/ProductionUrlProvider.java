/*
 * Returns fixed production endpoints. Unlike the test and UAT providers, it never reads the
 * session IP, so every value is a constant.
 */
package com.common.base.rest.url;

public class ProductionUrlProvider extends BaseUrlProvider {

    @Override
    public String getMainUrl() {
        return "https://m.portal.example/";
    }

    @Override
    public String getOkUrl() {
        return "https://ok.portal.example/";
    }

    @Override
    public String getCookieDomain() {
        return ".portal.example";
    }

    @Override
    public String getWebUrl() {
        return "https://m.portal.example/";
    }

    @Override
    public String getH5Url() {
        return "https://m.portal.example/";
    }

    @Override
    public String getHostUrl() {
        // Unlike the other hosts here, this one has no trailing slash, matching the trimmed form
        // the other providers return from getTrimmedBaseUrl.
        return "https://m.portal.example";
    }

    @Override
    public String getVideoUrl() {
        return "https://vod.portal.example/";
    }

    @Override
    public String getHomeUrl() {
        // Home and studio are complete page URLs on the OK host, with their query parameters
        // already included.
        return "https://ok.portal.example/ok/operation/mobile_home?pageType=SZXY&hideHeader=true";
    }

    @Override
    public String getMallUrl() {
        return "https://m.portal.example/mall/";
    }

    @Override
    public String getAnalyticsUrl() {
        return "https://analytics.portal.example/";
    }

    @Override
    public String getStudioUrl() {
        return "https://ok.portal.example/ap-ok-tab/MD-studio?pageType=DZJ&hideHeader=true";
    }

    @Override
    public String getLoginUrl() {
        return "https://login.portal.example/m/auth/login";
    }

    @Override
    public String getVodUrl() {
        return "https://vod.portal.example/";
    }

    @Override
    public String getBackendUrl() {
        return "https://backend.portal.example/";
    }
}

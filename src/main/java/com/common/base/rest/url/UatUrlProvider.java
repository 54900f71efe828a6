/*
 * Mixes two sources. Main, web, H5 and backend URLs come from the session IP via getBaseUrl, the
 * host URL is its trimmed form, and the rest are fixed. The OK, video, home, studio, VOD and
 * cookie-domain values equal ProductionUrlProvider's, while mall, analytics and login use separate
 * uat hosts.
 */
package com.common.base.rest.url;

public class UatUrlProvider extends BaseUrlProvider {

    @Override
    public String getMainUrl() {
        return getBaseUrl(); // 返回基础 URL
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
        return getBaseUrl(); // 返回基础 URL
    }

    @Override
    public String getH5Url() {
        return getBaseUrl(); // 返回基础 URL
    }

    @Override
    public String getHostUrl() {
        return getTrimmedBaseUrl(); // 返回处理后的 URL
    }

    @Override
    public String getVideoUrl() {
        return "https://vod.portal.example/";
    }

    @Override
    public String getHomeUrl() {
        return "https://ok.portal.example/ok/operation/mobile_home?pageType=SZXY&hideHeader=true";
    }

    @Override
    public String getMallUrl() {
        // Unlike in TestUrlProvider, mall, analytics and login here do not depend on the IP, so
        // every UAT IP gets the same hosts.
        return "https://uat-m.portal.example/mall/";
    }

    @Override
    public String getAnalyticsUrl() {
        return "https://uat-analytics.portal.example/";
    }

    @Override
    public String getStudioUrl() {
        return "https://ok.portal.example/ap-ok-tab/MD-studio?pageType=DZJ&hideHeader=true";
    }

    @Override
    public String getLoginUrl() {
        return "https://uat-login.portal.example/m/auth/login";
    }

    @Override
    public String getVodUrl() {
        return "https://vod.portal.example/";
    }

    @Override
    public String getBackendUrl() {
        return getBaseUrl(); // 返回基础 URL
    }
}

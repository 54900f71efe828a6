/*
 * Derives test endpoints from the session IP through BaseUrlProvider's cached getBaseUrl and
 * getTrimmedBaseUrl. It picks fixed hosts by markers in that IP: "htyw-" selects branch hosts for
 * the cookie domain, analytics, login and VOD, and "-dev" selects dev hosts for mall and login.
 * Both base values are cached on first use, so a later IP change in AppSessionStore does not reach
 * an existing instance.
 */
package com.common.base.rest.url;

public class TestUrlProvider extends BaseUrlProvider {

    @Override
    public String getMainUrl() {
        return getBaseUrl();
    }

    @Override
    public String getOkUrl() {
        return getTrimmedBaseUrl(); // 去除末尾斜杠的 URL
    }

    @Override
    public String getCookieDomain() {
        String url = getTrimmedBaseUrl();
        if (url.contains("htyw-")) {
            return "branch-m.portal.example";
        }
        return ".staging.example";
    }

    @Override
    public String getWebUrl() {
        return getBaseUrl();
    }

    @Override
    public String getH5Url() {
        return getBaseUrl();
    }

    @Override
    public String getHostUrl() {
        return getTrimmedBaseUrl(); // 去除末尾斜杠的 URL
    }

    @Override
    public String getVideoUrl() {
        return "https://test-2023.portal.example/";
    }

    @Override
    public String getHomeUrl() {
        return "";
    }

    @Override
    public String getMallUrl() {
        String host = getTrimmedBaseUrl();
        if (host.contains("-dev")) {
            return "http://m-dev.staging.example/";
        } else
            return getTrimmedBaseUrl() + "/mall/";

    }

    @Override
    public String getAnalyticsUrl() {
        if (getTrimmedBaseUrl().contains("htyw-")) {
            return "https://branch-analytics.portal.example/";
        }
        return "http://app-test.staging.example/";
    }

    @Override
    public String getStudioUrl() {
        // Built on the trimmed base so that the appended "/ok/..." path does not produce a double
        // slash.
        return getTrimmedBaseUrl() + "/ok/ap-ok-tab/MD-studio?pageType=DZJ&hideHeader=true";
    }

    @Override
    public String getLoginUrl() {
        String host = getTrimmedBaseUrl();
        // "-dev" is checked before "htyw-", so a host containing both gets the dev login.
        if (host.contains("-dev")) {
            return "http://login-dev.staging.example/m/auth/login";
        }
        if (host.contains("htyw-")) {
            return "https://branch-login.portal.example/m/auth/login";
        }
        return "http://sso-test.staging.example/app/auth/login";
    }

    @Override
    public String getVodUrl() {
        if (getTrimmedBaseUrl().contains("htyw-")) {
            return "https://vod.portal.example/";
        }
        return "https://test-2023.portal.example/";
    }

    @Override
    public String getBackendUrl() {
        return getBaseUrl();
    }
}

/*
 * Chooses the environment the app talks to and hands out one cached UrlProvider for it. getEnvType
 * reads the session's stored address only in debug builds and otherwise answers production.
 * getService turns that type into a provider on its first call and keeps it. getEnvName labels the
 * same address on its own and checks one more host than getEnvType.
 */
package com.common.base.rest;

import com.common.base.init.AppSessionStore;
import com.common.base.rest.url.ProductionUrlProvider;
import com.common.base.rest.url.TestUrlProvider;
import com.common.base.rest.url.UatUrlProvider;
import com.common.base.rest.url.UrlProvider;

import config.AppConfig;

public class ApiServiceProvider {

    /**
     * Environment codes returned by getEnvType; getService maps TEST and HTYW to the same
     * provider.
     */
    public static final int TYPE_TEST = 1;
    public static final int TYPE_PRODUCTION = 2;
    public static final int TYPE_UAT = 3;
    public static final int TYPE_HTYW = 4;

    /**
     * Null until the first getService call, then fixed for the life of the class, so later changes
     * to the session address do not switch providers.
     */
    private static UrlProvider service;

    /**
     * Synchronized so that concurrent first calls build only one provider; any type outside the
     * listed cases lands in ProductionUrlProvider.
     */
    public synchronized static UrlProvider getService() {
        if (service == null) {
            int env = getEnvType();
            switch (env) {
                case TYPE_TEST:
                case TYPE_HTYW:
                    service = new TestUrlProvider();
                    break;
                case TYPE_UAT:
                    service = new UatUrlProvider();
                    break;
                case TYPE_PRODUCTION:
                default:
                    service = new ProductionUrlProvider();
                    break;
            }
        }
        return service;
    }

    /**
     * In a debug build, the UAT host gives 3, the HTYW host gives 4, the production host falls
     * through to 2, and any other address gives 1; a release build always gives 2.
     */
    public static int getEnvType() {
        if (AppConfig.isDebug) {
            if (AppSessionStore.getInstance().getIp().equals("https://uat-m.medapp.example/")) {
                return TYPE_UAT;
            }

            if (AppSessionStore.getInstance().getIp().equals("https://htyw-m.medapp.example/")) {
                return TYPE_HTYW;
            }
            if (!AppSessionStore.getInstance().getIp().equals("https://m.medapp.example/")) {
                return TYPE_TEST;
            }
        }
        return TYPE_PRODUCTION;
    }

    /**
     * Debug addresses matching none of the four hosts give "test"; release builds always give
     * "production".
     */
    public static String getEnvName() {
        if (AppConfig.isDebug) {
            if (AppSessionStore.getInstance().getIp().equals("https://uat-m.medapp.example/")) {
                return "uat";
            }
            if (AppSessionStore.getInstance().getIp().equals("http://m-dev.medapp.example/")) {
                return "dev";
            }
            if (AppSessionStore.getInstance().getIp().equals("https://m.medapp.example/")) {
                return "dev-release";
            }
            if (AppSessionStore.getInstance().getIp().equals("https://htyw-m.medapp.example/")) {
                return "dev-htyw";
            }

            return "test";
        }
        return "production";
    }
}

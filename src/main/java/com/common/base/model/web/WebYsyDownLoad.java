package com.common.base.model.web;

/** Bridge downLoadYsyApp: the APK to download and its version. */
public class WebYsyDownLoad {
    public String url;
    public String version;
}

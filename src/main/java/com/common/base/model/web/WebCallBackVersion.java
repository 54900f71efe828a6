package com.common.base.model.web;

/** Answer to getDZJVersion / checkPatch: the app's version name. */
public class WebCallBackVersion {
    public String version;

    public WebCallBackVersion(String version) {
        this.version = version;
    }
}

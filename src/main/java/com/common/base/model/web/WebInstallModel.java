package com.common.base.model.web;

/** Bridge checkInstalledApp: key is the package name asked about. */
public class WebInstallModel {
    public String key;
}

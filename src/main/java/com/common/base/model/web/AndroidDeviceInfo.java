package com.common.base.model.web;

/** Answer to getDeviceInfo: the device and app the page runs in. */
public class AndroidDeviceInfo {
    public String deviceId;
    public String deviceType;
    public String osVersion;
    public String deviceRes;
    public String network;
    public String sessionCode;
    public String appVersion;
    public String sdkVersion;
    public String unionId;
    public String screenWidth;
    public String screenHeight;
}

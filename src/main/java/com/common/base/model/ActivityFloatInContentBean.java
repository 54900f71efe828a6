package com.common.base.model;

/**
 * A banner set in the settings: shown when open and now is between startTime and endTime
 * ("yyyy-MM-dd HH:mm:ss"); a tap opens nativeLink, else h5Link.
 */
public class ActivityFloatInContentBean {
    public boolean isOpen;
    public String url;
    public String startTime;
    public String endTime;
    public String nativeLink;
    public String h5Link;
}

package com.common.base.model;

/**
 * The extras of a push message: where it leads and the resource it is about.
 */
public class PushBean {
    public String link;
    public String h5Url;
    public String nativeUrl;
    public String resourceType;
    public String resourceId;
}

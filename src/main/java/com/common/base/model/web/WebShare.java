package com.common.base.model.web;

import java.util.HashMap;

/**
 * What a web page asks to share (bridge call share, or a share menu button).
 */
public class WebShare {
    public String url;
    public String iconUrl;
    public String title;
    public String summary;
    public String resourceType;
    public String resourceId;
    public String groupShareData;
    public String contentType;
    public HashMap<String, String> extendsParams;
}

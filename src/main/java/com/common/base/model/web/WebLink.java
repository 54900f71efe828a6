package com.common.base.model.web;

/**
 * A link menu button of a web page.
 */
public class WebLink {
    public String title;
    public String url;
    public String iconUrl;
    public Boolean load;
}

package com.common.base.model.web;

/** jumpToWx: the mini program's page and app id. */
public class WebJumpToWx {
    public String url;
    public String appid;
}

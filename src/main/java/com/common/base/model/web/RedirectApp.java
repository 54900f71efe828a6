package com.common.base.model.web;

/** Bridge redirectApp / pushAppUrl: the app link to open. */
public class RedirectApp {
    public String url;
}

package com.common.base.model.web;

/** Bridge checkDownloadedRes: the resource the page asks about. */
public class DownloadRes {
    public String url;
}

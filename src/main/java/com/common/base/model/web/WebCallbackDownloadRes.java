package com.common.base.model.web;

/** Answer to checkDownloadedRes: whether the resource at url is in the app's download cache. */
public class WebCallbackDownloadRes {
    public boolean isDownloaded;
    public String url;

    public WebCallbackDownloadRes(boolean isDownloaded, String url) {
        this.isDownloaded = isDownloaded;
        this.url = url;
    }
}

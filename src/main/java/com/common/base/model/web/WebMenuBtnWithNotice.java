package com.common.base.model.web;

/**
 * menuButtonsWithBadge: one title bar button (text or icon) with a badge number; a tap opens
 * nativeUrl in the app, else loads url.
 */
public class WebMenuBtnWithNotice {
    public String title;
    public String iconUrl;
    public int number;
    public String type;
    public String nativeUrl;
    public String url;
}

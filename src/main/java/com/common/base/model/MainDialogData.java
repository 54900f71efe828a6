package com.common.base.model;

/**
 * One popup of the home page (account/get_popup_v3): the page's picture or video and its tab's
 * pictures.
 */
public class MainDialogData {
    public String underImgUrl;
    public String selectedImgUrl;
    public String notSelectedImgUrl;
}

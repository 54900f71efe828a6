package com.common.base.model.web;

/** saveImgToLocalBySrc: the picture's address and the text shown when it can't be saved. */
public class DownloadImgRes {
    public String image;
    public String message;
}

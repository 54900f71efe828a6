package com.common.base.model.web;

/**
 * Both fields are plain public strings. Nothing here checks image against type.
 */
public class WebSaveImgToLocal {

    //link 链接（或者base64或者二进制） channel渠道 , privatePoster无水印推广海报
    public String type;

    public String image;
}

package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform enum (com.umeng.socialize, not on Maven Central;
 * a closed share service): the platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}

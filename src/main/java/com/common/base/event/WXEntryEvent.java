package com.common.base.event;

/**
 * Result of a WeChat sign-in: the auth code, and the SDK's error code (0 ok).
 */
public class WXEntryEvent {
    public String authCode;
    public int errorCode;
}

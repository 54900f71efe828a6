package com.common.base.model;

/**
 * The request-signing key and its version (sent as header kVer).
 */
public class SignKeyModel {
    public String signKey;
    public long keyVersion;
}

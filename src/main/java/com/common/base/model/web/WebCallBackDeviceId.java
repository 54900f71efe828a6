/*
 * Carries one device id string, which is set only by the constructor.
 */
package com.common.base.model.web;

/** Answer to getDZJDeviceId. */
public class WebCallBackDeviceId {
    public String deviceId;

    public WebCallBackDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

/*
 * Carries one data holder with two string codes; the holder class is package-private, so only this
 * package can create one.
 */
package com.common.base.event;

public class BPDevicesInfoEvent {

    public BPDevicesInfoEventData data;

    public BPDevicesInfoEvent(BPDevicesInfoEventData data) {
        this.data = data;
    }

    static class BPDevicesInfoEventData {

        public String deviceCode;

        public String deviceUserCode;
    }

}

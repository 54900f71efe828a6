/*
 * Listener handed to ActivityLifecycleTracker.init, with start, DeviceInfo and finish callbacks.
 */
package com.galdalix.expert.statistics;

import model.DeviceInfo;

public interface UploadListener {
    void onStart();

    void onDeviceInfo(DeviceInfo deviceInfo);

    void onFinish();
}

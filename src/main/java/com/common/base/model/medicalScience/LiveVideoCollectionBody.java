package com.common.base.model.medicalScience;

/**
 * API bean (CommonApi / ApiService): the live collected or uncollected.
 */
public class LiveVideoCollectionBody {
    public String liveVideoInfoCode;

    public LiveVideoCollectionBody(String liveVideoInfoCode) {
        this.liveVideoInfoCode = liveVideoInfoCode;
    }
}

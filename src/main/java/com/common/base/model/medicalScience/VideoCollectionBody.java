package com.common.base.model.medicalScience;

/**
 * API bean (CommonApi / ApiService): the video collected or uncollected.
 */
public class VideoCollectionBody {
    public String videoCode;

    public VideoCollectionBody(String videoCode) {
        this.videoCode = videoCode;
    }
}

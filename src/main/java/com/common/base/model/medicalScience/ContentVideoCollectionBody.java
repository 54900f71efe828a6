package com.common.base.model.medicalScience;

/**
 * API bean (CommonApi / ApiService): the content item collected or uncollected.
 */
public class ContentVideoCollectionBody {
    public String contentCode;

    public ContentVideoCollectionBody(String contentCode) {
        this.contentCode = contentCode;
    }
}

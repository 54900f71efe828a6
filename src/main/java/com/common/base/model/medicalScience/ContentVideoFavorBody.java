package com.common.base.model.medicalScience;

/**
 * API bean (CommonApi / ApiService): a like (or its cancel) of a content item.
 */
public class ContentVideoFavorBody {
    public String contentCode;
    public boolean cancel;

    public ContentVideoFavorBody(String contentCode) {
        this.contentCode = contentCode;
    }

    public ContentVideoFavorBody(String contentCode, boolean cancel) {
        this(contentCode);
        this.cancel = cancel;
    }
}

package com.common.base.model.medicalScience;

/**
 * API bean (CommonApi / ApiService): a like (or its cancel) of a live or a video, by its code and type ("LIVE", "VIDEO").
 */
public class FavorPostBody {
    public String code;
    public String type;
    public boolean cancel;

    public FavorPostBody(String code, String type) {
        this.code = code;
        this.type = type;
    }

    public FavorPostBody(String code, String type, boolean cancel) {
        this(code, type);
        this.cancel = cancel;
    }
}

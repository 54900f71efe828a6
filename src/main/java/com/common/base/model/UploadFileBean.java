package com.common.base.model;

/**
 * API bean (CommonApi / ApiService): an object stored in the object store, to be recorded.
 */
public class UploadFileBean {
    public String contentLength;
    public String contentType;
    public String fileName;
    public String objectKey;
}

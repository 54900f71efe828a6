package com.common.base.model.ai;

/**
 * An image being uploaded for a question: local path, upload result and progress (0-100).
 */
public class AiUploadImageItemBean {
    public String localUrl;
    public boolean success;
    public int progress;
}

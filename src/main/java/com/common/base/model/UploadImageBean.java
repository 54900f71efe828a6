/*
 * Pairs a local image path with its uploaded URL and an optional tag, and orders images by tag
 * only. In an ascending sort, beans with a non-empty tagValue come before those without, and beans
 * on the same side compare equal whatever their tag text.
 */
package com.common.base.model;

import androidx.annotation.NonNull;

import com.common.base.util.TextFormatUtils;

import java.io.Serializable;

public class UploadImageBean implements Serializable, Comparable {

    /**
     * nativeUrl 本地路径
     * interNetUrl 外网路径
     */
    public String nativeUrl = "";
    public String interNetUrl = "";
    public String interNetUrlCode;
    public String tagValue = "";
    public String tagId = "";

    public UploadImageBean() {
        nativeUrl = "";
        interNetUrl = "";
        tagValue = "";
        tagId = "";
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // The raw Comparable type lets any object in; anything that is not an UploadImageBean
        // fails here with ClassCastException.
        UploadImageBean bean = (UploadImageBean) o;
        if (TextFormatUtils.isEmptyOrNull(bean.tagValue) == TextFormatUtils.isEmptyOrNull(this.tagValue)) {
            return 0;
        } else if (!TextFormatUtils.isEmptyOrNull(bean.tagValue)) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Any argument may be null; unlike the other constructors, no empty-string default is applied.
     */
    public UploadImageBean(String nativeUrl, String interNetUrl, String tagId, String tagValue) {
        this.interNetUrl = interNetUrl;
        this.nativeUrl = nativeUrl;
        this.tagId = tagId;
        this.tagValue = tagValue;
    }

    public UploadImageBean(String nativeUrl) {
        this.nativeUrl = nativeUrl;
        this.interNetUrl = "";
        this.tagValue = "";
        this.tagId = "";
    }
}

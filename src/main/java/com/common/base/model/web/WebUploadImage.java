package com.common.base.model.web;

/** uploadImage: how many pictures the page takes. */
public class WebUploadImage {
    public int count;
}

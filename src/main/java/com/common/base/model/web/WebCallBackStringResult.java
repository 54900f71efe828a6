package com.common.base.model.web;

/** A text answer to a bridge call. */
public class WebCallBackStringResult {
    public String result;

    public WebCallBackStringResult(String result) {
        this.result = result;
    }
}

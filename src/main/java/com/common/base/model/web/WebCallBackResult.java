package com.common.base.model.web;

/** A yes/no answer to a bridge call. */
public class WebCallBackResult {
    public boolean result;

    public WebCallBackResult() {
    }

    public WebCallBackResult(boolean result) {
        this.result = result;
    }
}

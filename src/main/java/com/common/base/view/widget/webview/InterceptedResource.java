package com.common.base.view.widget.webview;

import java.io.InputStream;

/**
 * A resource served to the web view from the app instead of the network.
 */
public class InterceptedResource {
    public String mimeType;
    public String encoding;
    public InputStream data;

    public InterceptedResource(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }
}

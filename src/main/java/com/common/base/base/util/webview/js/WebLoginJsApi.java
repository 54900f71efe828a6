/*
 * Declares the five calls a login page's script can make.
 */
package com.common.base.base.util.webview.js;

public interface WebLoginJsApi {

    void oneClickLogin();

    void finishWeb();

    void pushAppUrl(String json);

    void getDeviceInfo(String json);

    void wxLogin();
}

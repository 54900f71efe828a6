/*
 * Wraps a main or login JS API in its annotated forwarding proxy, returned typed only as Object.
 */
package com.common.base.base.util.webview.js;

import javax.annotation.Nonnull;

public class WebJsProxies {

    public static Object wrapJsApi(@Nonnull WebJsApi jsApi) {
        return new WebJsInterfaceProxy(jsApi);
    }

    public static Object wrapLoginJsApi(WebLoginJsApi loginJsApi) {
        return new WebLoginJsInterfaceProxy(loginJsApi);
    }
}

/*
 * Turns link strings into started screens. openLink first swaps the link for a cached route from
 * Router when one exists, then dispatches by shape: app-scheme links are checked by isValidLink
 * and opened through openUri, whose buildIntent copies query parameters into Intent extras;
 * strings starting with "flutter?url=" go to openFlutter; anything else is normalized and handed
 * to LoginRouter.openPage. openFlutter and openUri add FLAG_ACTIVITY_NEW_TASK when the context is
 * not an Activity, as Android requires when starting an Activity from another kind of context.
 */
package com.common.base.base.util;

import app.router.Router;

import app.constants.UrlConstants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.common.base.util.TextFormatUtils;
import com.common.base.util.UrlUtils;
import com.galbetra.android.lib.util.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class DeepLinkRouter {
    public static final String doctorScheme = "clinicapp://app.example";
    public static final String appScheme = "lorvario://com.galbetra";
    private static final String webviewPath = "webview";
    private static final String flutterPath = "flutter";

    /**
     * Adds params as key=value pairs joined by "&", in the map's key-set order and without
     * encoding; an empty url or empty map returns url unchanged. The separator depends on the
     * link: for a webview link it follows the embedded web address, for a flutter link it is
     * always "&", otherwise it follows url itself. Example: "x/y" with {a=1} gives "x/y?a=1", and
     * "x/y?b=2" gives "x/y?b=2&a=1".
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        String extais = "";
        if (TextUtils.isEmpty(url) || MapUtils.isMapEmpty(params)) {
            extais = url;
            return extais;
        }

        StringBuffer body = new StringBuffer();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            body.append(key);
            body.append("=");
            body.append(params.get(key));
            body.append("&");
        }

        if (body != null) {
            // Drops the trailing "&" left by the loop; the map is non-empty here, so there is
            // always one to drop.
            body.deleteCharAt(body.length() - 1);
        }

        String extUrl = url;

        String path = null;
        Uri uri = Uri.parse(url);
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            // Strips the leading "/" so the path can be compared with the bare route names.
            path = uri.getPath().substring(1);
        }
        if (webviewPath.equalsIgnoreCase(path)) {
            String h5Url = uri.getQuery();
            if (!TextUtils.isEmpty(h5Url)) {
                h5Url = h5Url.replaceFirst("url=", "");
            }
            if (!TextUtils.isEmpty(h5Url)) {
                if (h5Url.endsWith("?")) {
                    extUrl += body;
                } else if (h5Url.contains("?")) {
                    extUrl += "&" + body;
                } else {
                    extUrl += "?" + body;
                }
            }
        } else if (flutterPath.equalsIgnoreCase(path)) {
            extUrl += "&" + body;
        } else if (url.endsWith("?")) {
            extUrl += body;
        } else if (url.contains("?")) {
            extUrl += "&" + body;
        } else {
            extUrl += "?" + body;
        }

        return extUrl;
    }

    /**
     * Prefixes an action with the app scheme and a slash, e.g. "mine" becomes appScheme + "/mine".
     */
    public static String buildDeepLink(String action) {
        return appScheme + '/' + action;
    }

    /**
     * A link is valid only when it has a path beyond "/" and Router resolves that path, without
     * its leading slash, to an Intent. A flutter link must also carry a non-blank "url" parameter;
     * when the parameter is absent, trim throws and the catch returns false.
     */
    public static boolean isValidLink(Context context, Uri uri) {
        if (context == null || uri == null) return false;

        String action = uri.getPath();
        if (TextUtils.isEmpty(action)) return false;
        try {
            action = action.substring(1);
            if (TextUtils.isEmpty(action)) return false;

            if (flutterPath.equalsIgnoreCase(action)) {//flutter判空
                String url = uri.getQueryParameter("url").trim();
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
            }
            return Router.resolveIntent(context, action) != null;
        } catch (Exception e) {
        }
        return false;
    }

    /***
     * 打开flutter页面
     */
    public static void openFlutter(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Accepts either a bare page address or one prefixed with "flutter?url="; e.g.
        // "flutter?url=abc" becomes "abc".
        if (url.startsWith(flutterPath + "?url=")) {

            url = url.substring((flutterPath + "?url=").length());
        }

        // Checked again because the prefix alone leaves an empty string.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = Router.resolveIntent(context, flutterPath);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 执行routerUri
     *
     * @param context
     * @param routerUri 深度链Uri
     */
    private static void openUri(Context context, Uri routerUri) {
        Intent intent = buildIntent(context, routerUri);
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static Intent buildIntent(Context context, Uri routerUri) {
        // The validity check guarantees a path longer than "/", so the substring below is
        // non-empty.
        if (!isValidLink(context, routerUri)) return null;

        try {
            String path = routerUri.getPath().substring(1);

            String cachePath = Router.getCachedRoute(path);
            if (!TextUtils.isEmpty(cachePath)) {
                path = cachePath;
            }
            Intent intent = Router.resolveIntent(context, path);
            if (webviewPath.equalsIgnoreCase(path) || flutterPath.equalsIgnoreCase(path)) {
                // For webview and flutter routes the whole query, minus its first "url=", becomes
                // one "url" extra, so parameters of the embedded address stay inside it instead of
                // becoming extras; only the webview address is normalized.
                String h5Url = routerUri.getQuery();
                if (!TextUtils.isEmpty(h5Url)) {
                    h5Url = h5Url.replaceFirst("url=", "");
                }
                intent.putExtra("url", webviewPath.equalsIgnoreCase(path) ? UrlUtils.normalizeUrl(h5Url) : h5Url);
                return intent;
            }

            Set<String> params = routerUri.getQueryParameterNames();
            for (String key : params) {
                String value = routerUri.getQueryParameter(key);
                if (value == null) continue;
                // Comma-separated values become a string-list extra: "ids=1,2" yields ["1", "2"],
                // while "id=3" stays a String. Because split drops trailing empty strings,
                // "tag=a," also stays the String "a,".
                String[] values = value.split(",");
                if (values.length > 1) {
                    ArrayList<String> stringArrayList = new ArrayList<>(Arrays.asList(values));
                    intent.putStringArrayListExtra(key, stringArrayList);
                } else {
                    intent.putExtra(key, value);
                }
            }
            return intent;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * 执行深度链URL，存在路由缓存时优先使用缓存的跳转地址
     *
     * @param context   上下文
     * @param routerUrl 深度链
     */
    public static void openLink(Context context, String routerUrl) {
        if (TextUtils.isEmpty(routerUrl)) return;//标识空链接
        // Cache lookups run only when Router reports a route file. The whole link is tried first;
        // failing that, a valid app-scheme link is looked up by path and query, e.g. path
        // "/detail" with query "id=5" uses the key "detail?id=5".
        if (Router.hasRouterFile()) {
            String cachePath = Router.getCachedRoute(routerUrl);
            if (TextUtils.isEmpty(cachePath)) {
                if (routerUrl.startsWith(appScheme)) {
                    if (isValidLink(context, Uri.parse(routerUrl))) {//尝试用路径及参数从缓存中获取页面地址
                        String path = Uri.parse(routerUrl).getPath();
                        String key = null;
                        if (!TextFormatUtils.isEmptyOrNull(Uri.parse(routerUrl).getQuery())) {
                            key = path.substring(1) + "?" + Uri.parse(routerUrl).getQuery();
                        } else {
                            key = path.substring(1);
                        }
                        cachePath = Router.getCachedRoute(key);
                        if (!TextUtils.isEmpty(cachePath)) {
                            routerUrl = cachePath;
                        }
                    }
                }
            } else {
                routerUrl = cachePath;
            }
        }

        // Dispatch uses the possibly substituted link, so whatever a cached entry holds decides
        // which branch runs.
        if (routerUrl.startsWith(appScheme)) {
            if (isValidLink(context, Uri.parse(routerUrl))) {
                openUri(context, Uri.parse(routerUrl));
            }
        } else if (routerUrl.startsWith(flutterPath + "?url=")) {
            openFlutter(context, routerUrl);
        } else {
            // Anything else is treated as a route name or web address, normalized, and resolved
            // again by LoginRouter.
            String url = UrlUtils.normalizeUrl(routerUrl);
            LoginRouter.openPage(context, url);
        }
    }

    /**
     * 试图执行routerUri，routerUri不是深度链或flutter链接时打开H5页面
     *
     * @param context
     * @param routerUri
     * @param h5Url
     */
    public static void openLinkWithFallback(Context context, String routerUri, String h5Url) {

        // An app-scheme link that fails isValidLink opens nothing; h5Url is used only when
        // routerUri is empty or has neither prefix.
        if (!TextUtils.isEmpty(routerUri) && routerUri.startsWith(appScheme)) {
            if (isValidLink(context, Uri.parse(routerUri))) {
                openLink(context, routerUri);
            }
        } else if (!TextUtils.isEmpty(routerUri) && routerUri.startsWith(flutterPath + "?url=")) {
            openFlutter(context, routerUri);
        } else if (!TextUtils.isEmpty(h5Url)) {
            openLink(context, UrlUtils.normalizeUrl(h5Url));
        }
    }

    public static void openWebPage(Context context, String url) {
        LoginRouter.openPage(context, String.format(UrlConstants.QuestionUrls.webPageFormat, url));
    }

}

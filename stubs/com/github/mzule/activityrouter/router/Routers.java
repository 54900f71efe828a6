/*
 * Stand-in for the ActivityRouter library (not served here). Routes are the paths of the
 * @Router annotations on the activities of the app's manifest; a url "scheme://path?k=v" opens
 * the activity whose route is "path", with each query parameter as a string extra.
 */
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.HashMap;
import java.util.Map;

public class Routers {

    private static Map<String, Class<?>> routes;

    public static boolean open(Context context, String url) {
        Intent intent = resolve(context, url);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean openForResult(Activity activity, String url, int requestCode) {
        Intent intent = resolve(activity, url);
        if (intent == null) {
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /** The intent for the url, or null when no activity has its route. */
    public static Intent resolve(Context context, String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        String rest = start < 0 ? url : url.substring(start + 3);
        int query = rest.indexOf('?');
        String path = query < 0 ? rest : rest.substring(0, query);
        // A route matches only when the path equals it exactly, so a route with a placeholder
        // segment such as ":id" matches only that literal text, unlike ActivityRouter, which fills
        // placeholders from the url.
        Class<?> target = routes(context).get(path);
        if (target == null) {
            return null;
        }
        Intent intent = new Intent(context, target);
        if (query >= 0) {
            Uri uri = Uri.parse("route://x?" + rest.substring(query + 1));
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        }
        return intent;
    }

    private static synchronized Map<String, Class<?>> routes(Context context) {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    Class<?> type = Class.forName(info.name);
                    Router router = type.getAnnotation(Router.class);
                    if (router != null) {
                        for (String path : router.value()) {
                            routes.put(path, type);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return routes;
    }
}

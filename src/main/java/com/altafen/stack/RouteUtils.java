/*
 * Helpers that map routes to ActivityStack positions and attach the cached engine to a
 * FlutterView.
 */
package com.altafen.stack;

import android.app.Activity;
import android.content.Context;

import app.router.Router;

import io.flutter.Log;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.NewFlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class RouteUtils {

    /**
     * Returns null for any activity that is not a NewFlutterActivity.
     */
    public static FlutterView getFlutterView(Activity activity) {
        if (activity instanceof NewFlutterActivity) {
            return ((NewFlutterActivity) activity).getFlutterView();
        }
        return null;
    }

    /**
     * 根据路由找到包含它的、最靠近栈底的页面index，没有则返回-1
     */
    public static int findLastIndexOfRoute(String route) {
        // Scans from the top down and overwrites index on each match, so the lowest page wins: a
        // route held by pages 1 and 3 returns 1, and the result is -1 when no page holds it.
        int index = -1;
        int lastIndex = ActivityStack.getInstance().getPageStacks().size() - 1;
        while (lastIndex >= 0) {
            PageStack pageStack = ActivityStack.getInstance().getPageStacks().get(lastIndex);
            if (pageStack.getRoutes().contains(route)) {
                Log.d("lastIndex", String.valueOf(ActivityStack.getInstance().getPageStacks().lastIndexOf(pageStack)));
                index = ActivityStack.getInstance().getPageStacks().lastIndexOf(pageStack);
            }
            lastIndex--;
        }
        return index;
    }


    public static int findIndexOfComponent(String route, Context context) {
        int index = ActivityStack.getInstance().getActivityCount() - 1;
        while (index >= 0) {
            // Returns the topmost page whose class equals the component of the intent that Router
            // resolves for the route, or -1 when the loop runs out.
            if (ActivityStack.getInstance().getPageStacks().get(index).getClassName().equals(Router.resolveIntent(context, route).getComponent().getClassName())) {
                break;
            }
            index -= 1;
        }
        return index;
    }

    /**
     * 刷新flutterView
     */
    public static void refreshFlutterView(FlutterView flutterView) {
        // 1 缓存中获取复用engine
        if (flutterView == null) return;
        // Detaching and then reattaching the cached engine makes this view the one it draws into;
        // a null view or a missing cache entry leaves things unchanged.
        FlutterEngine engine = FlutterEngineCache.getInstance().get(FlutterEngineHolder.getInstance().getTag());
        if (engine == null) {
            return;
        }
        // 2 解除当前绑定
        flutterView.detachFromFlutterEngine();
        // 3 附着复用的engine
        flutterView.attachToFlutterEngine(engine);
    }
}

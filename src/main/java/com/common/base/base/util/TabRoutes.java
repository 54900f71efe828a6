/*
 * Holds route names for the app's tab pages and a shared table of badge counts keyed by route
 * name.
 */
package com.common.base.base.util;

import android.text.TextUtils;

import com.common.base.util.TextFormatUtils;

import java.util.HashMap;
import java.util.Map;

public class TabRoutes {
    public static final String homePage = "homepage";
    public static final String homeResearch = "home/research";
    public static final String contentNews = "content/news";
    public static final String medBrain = "medBrain";
    public static final String gpt = "gpt";
    public static final String ok = "ok";
    public static final String messageCenter = "im/messageCenter";
    /**
     * Plain static HashMap shared by every caller; it starts empty and any code may write to it.
     */
    public static final Map<String, Integer> badgeCounts = new HashMap<>();

    /**
     * Exact, case-sensitive match against five of the constants; medBrain and messageCenter do not
     * count as main tabs here.
     */
    public static boolean isMainTab(String routeName) {
        if (TextUtils.isEmpty(routeName)) return false;
        return TextUtils.equals(routeName, homePage)
                || TextUtils.equals(routeName, contentNews)
                || TextUtils.equals(routeName, homeResearch)
                || TextUtils.equals(routeName, ok)
                || TextUtils.equals(routeName, gpt);
    }


    /**
     * Returns 0 for an empty or null name, or for a route with no entry, e.g. before any count is
     * stored.
     */
    public static int getBadgeCount(String routeName) {
        if (!TextFormatUtils.isEmptyOrNull(routeName)) {
            Integer badgeCount = TabRoutes.badgeCounts.get(routeName);
            if (badgeCount != null) {
                return badgeCount;
            }
        }
        return 0;
    }
}

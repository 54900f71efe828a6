/*
 * Shows a custom toast containing a menu or ad link's URL rather than opening the link. Each of
 * the three static methods returns silently when the link or its url is null, and the inherited
 * showCustomToast is called unqualified.
 */
package com.common.base.util.analyse;

import link.AdLink;
import link.MenuLink;

import android.content.Context;

import com.galbetra.android.lib.util.ToastUtils;

public class LinkNavigator extends ToastUtils {

    public static void openMenuLink(Context context, MenuLink link) {
        if (link == null || link.url == null) {
            return;
        }
        showCustomToast(context, link.url, null);
    }

    public static void openTaggedLink(Context context, String type, MenuLink link) {
        if (link == null || link.url == null) {
            return;
        }
        showCustomToast(context, link.url, null);
    }

    public static void openAdLink(Context context, AdLink link) {
        if (link == null || link.url == null) {
            return;
        }
        showCustomToast(context, link.url, null);
    }
}

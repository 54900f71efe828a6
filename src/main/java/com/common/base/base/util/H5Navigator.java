/*
 * Opens originalUrl wrapped in the shared web-page format through LoginRouter.openPage, as
 * DeepLinkRouter.openWebPage does.
 */
package com.common.base.base.util;

import app.constants.UrlConstants;

import android.content.Context;

public class H5Navigator {
    public static void openH5Page(Context currentActivity, String originalUrl, int code) {
        LoginRouter.openPage(currentActivity, String.format(UrlConstants.QuestionUrls.webPageFormat, originalUrl));
    }
}

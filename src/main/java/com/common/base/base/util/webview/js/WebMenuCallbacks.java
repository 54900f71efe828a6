/*
 * Receives header and menu requests as raw JSON, which each implementer parses.
 */
package com.common.base.base.util.webview.js;

public interface WebMenuCallbacks {
    void setHeaderButtons(String json);

    void showMenuButtons(String json);

    void menuButtonsWithBadge(String json);

    void syncState(String json);

    void moreMenu(String json);
}

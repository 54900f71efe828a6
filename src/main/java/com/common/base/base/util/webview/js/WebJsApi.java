/*
 * Declares the calls that page script can make into native code through WebJsInterfaceProxy. Most
 * take the page's raw JSON request, while wxLogin, finishWeb and finishPage take nothing.
 */
package com.common.base.base.util.webview.js;

public interface WebJsApi {
    void getDeviceInfo(String json);

    void wxLogin();

    void checkDownloadedRes(String json);

    void downLoadYsyApp(String json);

    void checkInstalledApp(String json);

    void getDZJDeviceId(String json);

    void getDZJVersion(String json);

    void listenGoBack(String json);

    void loadNativeData(String json);

    void showMenuButtons(String json);

    void menuButtonsWithBadge(String json);

    void informNativeExecuteFunction(String json);

    void invokeHardwareFeatures(String json);

    void finishWeb();

    void finishPage();

    void closeWebPageByTag(String json);

    void setPageTag(String json);

    void syncState(String json);

    void shareAiHistoryRecord(String json);

    void showMenuAiHistoryRecord(String json);

    void share(String json);

    void needReload(String json);

    void moreMenu(String json);

    void redirectApp(String json);

    void pushAppUrl(String json);

    void openDoctorCloudApp(String json);

    void setHeaderButtons(String json);

    void reloadData(String json);

    void logout(String json);
}

/*
 * The contract a screen fulfils for a Presenter: give a Context, show and hide a loading state,
 * and report errors as a code and message. The CODE_ constants are numeric error codes shared by
 * implementers.
 */
package com.common.base.view.base;

import android.content.Context;

public interface BaseView {

    int CODE_2111 = 2111;
    int CODE_2112 = 2112;
    int CODE_2113 = 2113;
    int CODE_2114 = 2114;
    int CODE_2115 = 2115;
    int CODE_2116 = 2116;
    int CODE_125000418 = 125000418;
    int CODE_125000403 = 125000403;
    int CODE_125000401 = 125000401;

    Context getContext();

    void showLoading();

    void hideLoading();

    void showError(int errCode, String errMsg);

}

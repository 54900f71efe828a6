/*
 * Shows a modal message dialog on the activity it was given, telling the user to accept the user
 * agreement and privacy policy first, with a close button.
 */
package com.galdalix.expert.login.view;

import android.app.Activity;

import com.common.base.view.widget.alert.AlertDialogs;

class AgreementTipRunnable implements Runnable {
    private final Activity hostActivity;
    private final LoginWebActivity loginActivity;

    AgreementTipRunnable(LoginWebActivity activity, Activity runnable) {
        this.loginActivity = activity;
        this.hostActivity = runnable;
    }

    @Override
    public void run() {
        AlertDialogs.showMessageDialog(hostActivity, "提示", "请先同意用户协议和隐私政策", "关闭", true, null);
    }
}

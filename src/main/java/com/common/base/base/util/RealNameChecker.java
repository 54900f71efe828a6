/*
 * Checks the user's real-name certification status from UserCertifyUtils.getRealAttestation and
 * reacts to it. handleRealNameStatus does the work; the three shorter methods pass no failure
 * callback, checkRealName and checkRealNameThen pass the default hint, and checkRealName passes no
 * success callback either. Status values other than 0, 10, 20 and 30 do nothing.
 */
package com.common.base.base.util;

import android.content.Context;

import callback.Callback2;
import app.router.Router;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.util.business.UserCertifyUtils;
import com.common.base.view.widget.alert.AlertCallback;
import com.common.base.view.widget.alert.AlertDialogs;
import com.galbetra.android.lib.util.ToastUtils;

public class RealNameChecker extends AlertDialogs {
    /**
     * Resolved once from AppSessionStore when the class loads, and used whenever a caller passes
     * no message.
     */
    public static final String realNameHint = AppSessionStore.getInstance().getStringById(R.string.current_operation_need_real_name_certified_please_to_certify);

    public static void checkRealName(Context context) {
        handleRealNameStatus(context, realNameHint, null, null);
    }

    public static void checkRealNameThen(Context context, Callback2 onSuccess) {
        handleRealNameStatus(context, realNameHint, onSuccess, null);
    }

    public static void checkRealNameWithHint(Context context, CharSequence message, Callback2 onSuccess) {
        handleRealNameStatus(context, message, onSuccess, null);
    }

    /**
     * onSuccess runs only for status 20. For 0 and 30 the same two-button dialog is shown: cancel
     * does nothing, while the certify button opens the certification page and then runs onFailure,
     * so onFailure fires when the user goes to certify.
     */
    public static void handleRealNameStatus(Context context, CharSequence message, Callback2 onSuccess, Callback2 onFailure) {
        int attestation = UserCertifyUtils.getRealAttestation();
        // 20：已认证
        if (20 == attestation) {
            if (onSuccess != null) onSuccess.call();
        } else {
            // A null message falls back to the default hint, so the dialogs always have text.
            if (message == null) message = realNameHint;
            // 0：未认证
            if (0 == attestation) {
                AlertDialogs.showTwoButtonDialog(context,
                        message,
                        AppSessionStore.getInstance().getStringById(R.string.common_cancel),
                        new AlertCallback() {
                            @Override
                            protected void onRun(Object... objects) {
                                //不做操作，取消实名认证
                            }
                        }, AppSessionStore.getInstance().getStringById(R.string.common_to_certify), new AlertCallback() {
                            @Override
                            protected void onRun(Object... objects) {
                                Router.openCertifyPage(context);
                                if (onFailure != null) {
                                    onFailure.call();
                                }
                            }
                        });
            // 10：认证中
            } else if (10 == attestation) {
                // No callback runs while certification is pending.
                ToastUtils.showNonNullToast(context, AppSessionStore.getInstance().getStringById(R.string.real_name_certifing_hint));
            // 30：需重新认证
            } else if (30 == attestation) {
                AlertDialogs.showTwoButtonDialog(context,
                        message,
                        AppSessionStore.getInstance().getStringById(R.string.common_cancel),
                        new AlertCallback() {
                            @Override
                            protected void onRun(Object... objects) {
                                //不做操作，取消实名认证
                            }
                        }, AppSessionStore.getInstance().getStringById(R.string.common_to_certify), new AlertCallback() {
                            @Override
                            protected void onRun(Object... objects) {
                                Router.openCertifyPage(context);
                                if (onFailure != null) {
                                    onFailure.call();
                                }
                            }
                        });
            }
        }
    }

}

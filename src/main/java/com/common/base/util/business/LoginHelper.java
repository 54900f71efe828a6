/*
 * Completes sign-in and sign-out for the app session. login stores the access token, initialises
 * the web view factory and fetches the account. onAccountLoaded then saves the account, which
 * notifies ServiceBridge, fetches consult info and posts a LoginEvent on the main thread, before
 * calling the success or failure callback. oneClickLogin exchanges a one-click token for an access
 * token and stores it, and logout clears the session and broadcasts events unless only a message
 * refresh is requested.
 */
package com.common.base.util.business;

import callback.Callback2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.common.base.event.ExitEvent;
import com.common.base.event.LoginEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.model.login.OneClickLoginBody;
import com.common.base.rest.ApiManager;
import com.common.base.rest.ApiServiceProvider;
import com.common.base.util.RequestHelper;
import com.common.base.util.RxUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.widget.webview.WebViewFactory2;
import com.galbetra.android.lib.util.NotificationUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录帮助类
 */
public class LoginHelper {

    /**
     * The same callback runs on success and on failure, so it signals only that the request
     * finished.
     */
    public static void oneClickLogin(String loginToken, final Callback2 loginCallback) {
        OneClickLoginBody body = new OneClickLoginBody(loginToken);
        RequestHelper.subscribeResultWithError(ApiManager.getInstance()
                        .getApiService().loginByOneClick(body),
                accessToken -> onLoginSuccess(loginCallback, accessToken),
                error -> onLoginError(loginCallback, error));

    }


    private static void onLoginSuccess(final Callback2 loginCallback, String accessToken) {
        AppSessionStore.getInstance().saveToken(accessToken);
        if (loginCallback != null) {
            loginCallback.call();
        }
    }

    private static void onLoginError(final Callback2 loginCallback, Throwable throwable) {
        throwable.printStackTrace();
        if (loginCallback != null) {
            loginCallback.call();
        }
    }

    /**
     * Emits once and never completes the stream; postLoginEvent ignores the emitted account and
     * posts a bare LoginEvent.
     */
    private static void emitAccount(AccountInfo accountInfo, ObservableEmitter emitter) throws Throwable {
        emitter.onNext(accountInfo);
    }

    private static void postLoginEvent(AccountInfo accountInfo) throws Throwable {
        EventBus.getDefault().post(new LoginEvent());
    }

    private static void onAccountLoaded(Context context, final Callback2 onFailureCallback,
                                        final Callback2 onSuccessCallback, AccountInfo accountInfo) {
        // Saving runs before the callbacks, so the LoginEvent post is already scheduled when a
        // caller reacts. A null account skips saving and goes to the failure callback.
        saveAccount(context, accountInfo);

        if (accountInfo == null) {
            if (onFailureCallback != null) {
                onFailureCallback.call();
            }
        } else if (onSuccessCallback != null) {
            onSuccessCallback.call();
        }
    }

    private static void saveAccount(@NonNull Context context, final AccountInfo accountInfo) {
        if (accountInfo != null) {
            ServiceBridge.getInstance().notifyMessage(accountInfo.accountCode);
            // The signed-in user signs the privacy treaty version accepted at the start.
            UserInfoManager.getInstance().fetchConsultInfo();
            Observable.<AccountInfo>create(emitter -> emitAccount(accountInfo, emitter))
                    .compose(RxUtils.applyIoMainSchedulers())
                    .subscribe(account -> postLoginEvent(account));
        }
    }

    public static void login(final Context context, String accessToken,
                             final Callback2 onSuccessCallback,
                             final Callback2 onFailureCallback) {
        // A null context or token ends the login at once with the failure callback, and nothing is
        // stored.
        if (null == context || null == accessToken) {
            if (onFailureCallback != null) {
                onFailureCallback.call();
            }
            return;
        }
        // 保存登录后的 token
        AppSessionStore.getInstance().saveToken(accessToken);
        WebViewFactory2.init(context.getApplicationContext(), ApiServiceProvider.getEnvName());

        // The token stays saved even if the account fetch later returns null and the failure
        // callback runs.
        UserInfoManager.getInstance()
                .fetchAccountInfo(info -> onAccountLoaded(context, onFailureCallback, onSuccessCallback, info));
    }

    /**
     * Service refresh and notification cancellation always run. With onlyRefreshMessage true, the
     * session is kept and no events are posted; otherwise the session is cleared before LoginEvent
     * and then ExitEvent are posted.
     */
    public static void logout(Context context, boolean onlyRefreshMessage) {
        ServiceBridge.getInstance().notifyRefresh();
        NotificationUtil.cancelNotification(context);
        if (!onlyRefreshMessage) {
            AppSessionStore.getInstance().clearSession();
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new ExitEvent());
        }
    }

}

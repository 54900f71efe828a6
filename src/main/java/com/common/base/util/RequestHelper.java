/*
 * Runs reactive requests through shared scheduling and response checking, then routes each outcome
 * to caller callbacks. It also probes whether a URL answers with HTTP 200 and a body. The
 * subscribe methods apply RxUtils.applyIoMainSchedulers and then RxUtils.handleResponse, so the
 * callbacks run on the Android main thread. Successes go to handleSuccess or handleSuccessMessage,
 * where an exception thrown by the caller's callback is logged and handed to the error callback.
 * Failures go to handleError, which may show a toast, or to handleErrorMessage, which reduces the
 * error to a string.
 */
package com.common.base.util;

import callback.Callback;

import android.text.TextUtils;

import com.common.base.init.AppSessionStore;
import com.common.base.model.BaseResponse;
import com.common.base.rest.ExceptionHandle;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ToastUtils;

import functions.ValueConsumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestHelper {
    /**
     * 检查url 是否可用
     *
     * @param url
     * @param callback
     */
    public static synchronized void checkUrlAsync(String url, Callback<Boolean> callback) {
        // The lock covers only building and subscribing the chain. The probe runs on an io thread,
        // and its result reaches the callback on the main thread. Errors are only printed, so the
        // callback is not called for them.
        Observable.<Boolean>create(emitter -> emitUrlCheck(url, emitter))
                .compose(RxUtils.applyIoMainSchedulers())
                .subscribe(new ValueConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        callback.call(result);
                    }
                }, Throwable::printStackTrace);
    }

    private static void emitUrlCheck(String url, ObservableEmitter emitter) throws Throwable {
        boolean reachable = isUrlReachable(url);
        emitter.onNext(reachable);
    }

    /**
     * An exception from the caller's success callback is logged and, when errorCallback is given,
     * passed to it as the exception object itself.
     */
    private static void handleSuccess(Callback callback, Callback errorCallback, Object response) throws Throwable {
        try {
            callback.call(response);
        } catch (Exception ex) {
            LogUtils.logException(ex);
            if (null != errorCallback) {
                errorCallback.call(ex);
            }
        }
    }

    /**
     * The toast shows only for a ResponseThrowable while the app is in the foreground. The early
     * return for a null errorCallback still runs finally, which then does nothing. Otherwise
     * errorCallback receives the original error, even if the toast step threw.
     */
    private static void handleError(Callback errorCallback, Throwable error) throws Throwable {
        try {
            if (error instanceof ExceptionHandle.ResponseThrowable) {
                ExceptionHandle.ResponseThrowable responseThrowable = (ExceptionHandle.ResponseThrowable) error;
                if (AppUtil.isAppForeground(AppSessionStore.getInstance().getContext())) {
                    ToastUtils.showToast(AppSessionStore.getInstance().getContext(), responseThrowable.message);
                }
            }
            if (null == errorCallback) {
                return;
            }

        } catch (Exception ex) {
            LogUtils.logException(ex);

        } finally {
            if (null != errorCallback) {
                errorCallback.call(error);
            }
        }
    }

    /**
     * Same as handleSuccess, except the error callback receives only the exception's message,
     * which may be null.
     */
    private static void handleSuccessMessage(Callback callback, Callback errorCallback, Object response) throws Throwable {
        try {
            callback.call(response);
        } catch (Exception ex) {
            LogUtils.logException(ex);
            if (null != errorCallback) {
                errorCallback.call(ex.getMessage());
            }
        }
    }

    private static void handleErrorMessage(Callback errorCallback, Throwable error) throws Throwable {
        // Example: a ResponseThrowable with message "timeout" yields "timeout", while an empty
        // message or any other Throwable yields "error".
        String errMsg = "error";
        try {
            if (error instanceof ExceptionHandle.ResponseThrowable) {
                ExceptionHandle.ResponseThrowable responseThrowable = (ExceptionHandle.ResponseThrowable) error;
                if (!TextUtils.isEmpty(responseThrowable.message)) {
                    errMsg = responseThrowable.message;
                }
            }
            if (null == errorCallback) {
                return;
            }

        } catch (Exception ex) {
            LogUtils.logException(ex);

        } finally {
            if (null != errorCallback) {
                errorCallback.call(errMsg);
            }
        }
    }

    /**
     * 订阅并接收结果，忽略错误信息
     *
     * @param observable
     * @param callback
     * @param <T>
     */
    public static <T> void subscribeResult(Observable<BaseResponse<T>> observable, Callback<T> callback) {
        // A null observable is ignored silently. Otherwise this delegates with a null error
        // callback, so a failure only reaches the toast in handleError.
        if (null == observable) {
            return;
        }
        subscribeResultWithError(observable, callback, null);

    }

    public static <T> void subscribeResultWithError(Observable<BaseResponse<T>> observable, Callback<T> callback,
                                                    Callback<Throwable> errorCallback) {

        // Schedulers are applied before handleResponse, so the code check, the error mapping and
        // both handlers run on the main thread.
        observable.compose(RxUtils.applyIoMainSchedulers())
                .compose(RxUtils.handleResponse())
                .subscribe(o -> handleSuccess(callback, errorCallback, o),
                        throwable -> handleError(errorCallback, throwable));

    }

    public static <T> void subscribeResultWithMessage(Observable<BaseResponse<T>> observable, Callback<T> callback, Callback<String> errorCallback) {
        observable.compose(RxUtils.applyIoMainSchedulers())
                .compose(RxUtils.handleResponse())
                .subscribe(o -> handleSuccessMessage(callback, errorCallback, o),
                        throwable -> handleErrorMessage(errorCallback, throwable));
    }

    /**
     * 测试url 是否可用
     */
    private static boolean isUrlReachable(String urlString) {
        // Only strings starting with lowercase "http" or uppercase "HTTP" are probed; a mixed-case
        // prefix such as "Http" returns false without connecting.
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }
        if (!urlString.startsWith("http") && !urlString.startsWith("HTTP")) {
            return false;
        }
        // With retry at 1 the loop runs once. A larger value repeats the probe after any attempt
        // that does not return true.
        int retry = 1;// retry 次数
        for (int i = 0; i < retry; i++) {
            HttpURLConnection connection = null;
            InputStream is = null;
            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                // 设置不使用缓存
                connection.setUseCaches(false);
                // Caches are off and both the read and connect timeouts are 3000 ms, so a dead
                // host fails quickly on the io thread.
                connection.setReadTimeout(3000);
                connection.setConnectTimeout(3000);
                // 实际连接
                int responseCode = connection.getResponseCode();
                is = connection.getInputStream();
                // Reachable means status 200 and a first body byte above 0. An empty body (read
                // returns -1) or a leading zero byte gives false. Error statuses such as 404 make
                // getInputStream throw, which lands in the catch and is logged.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    if (is.read() > 0) {
                        // 可用
                        return true;
                    }
                }

            } catch (Exception e) {
                LogUtils.logWarning("URL不可用，连接第 " + (i + 1) + " 次");
            } finally {
                // Cleanup runs for every attempt, including the early return of true.
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        //ignore
                    }
                }
                if (null != connection) {
                    connection.disconnect();
                }
            }
        }
        return false;
    }
}

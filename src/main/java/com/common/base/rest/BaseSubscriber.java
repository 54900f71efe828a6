/*
 * Turns RxJava observer events into calls on a ViewCallback. onSubscribe shows a loading
 * indicator, and onComplete or onError hides it, reports any error to the view as an integer code,
 * and then drops the view. Because the view is nulled after the first terminal event, later events
 * are ignored and each view is told of completion at most once. Subclasses must supply onNext.
 * Errors are reduced to ExceptionHandle.ResponseThrowable codes before they reach the view.
 */
package com.common.base.rest;

import com.galbetra.android.lib.util.LogUtils;

import callback.Callback;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * description: 网络请求地基抽象 Subscriber
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    /**
     * 是否显示加载框
     */
    private boolean showLoading = true;

    private ViewCallback view;//加载视图的回调
    /**
     * Receives the Disposable on subscribe so its owner can cancel the request; it must be set
     * before subscribing or the disposable is missed.
     */
    private Callback<Disposable> subscribeCallback;

    public BaseSubscriber(ViewCallback view) {
        this.view = view;
    }

    public BaseSubscriber(ViewCallback view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    public void setSubscribeCallback(Callback<Disposable> subscribeCallback) {
        this.subscribeCallback = subscribeCallback;
    }

    @Override
    public void onComplete() {
        if (view == null) {//如果视图为空则返回
            return;
        }
        // The view hears onComplete before the loading indicator is hidden.
        view.onComplete();
        if (showLoading) {
            view.hideLoading();
        }
        // Clearing the view makes any later onError or onComplete return at once and releases the
        // reference.
        view = null;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The disposable is handed out before the view check, so it is delivered even when there
        // is no view.
        if (subscribeCallback != null) {
            subscribeCallback.call(disposable);
        }
        if (view == null) {//如果视图为空则返回
            LogUtils.logError("BaseSubscriber mView == null ");
            // With no view, onError(null) returns at its own null check, so this branch only logs
            // and skips the loading indicator.
            onError(null);
            return;
        }
        if (showLoading) {//显示加载框
            view.showLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view == null) {//如果视图为空则返回
            return;
        }
        view.onComplete();
        // A null throwable is reported as code 2111 with no message.
        if (null == e) {
            view.onRequestError(2111, null);
        } else {
            if (e instanceof ExceptionHandle.ResponseThrowable) {
                //统一解析异常
                handleError((ExceptionHandle.ResponseThrowable) e);
            } else {
                // A throwable that is not already a ResponseThrowable is wrapped with networkError
                // 1000. Its message field is never set, so handleError reports it as 2115 with a
                // null message.
                handleError(new ExceptionHandle.ResponseThrowable(e, ExceptionHandle.ErrorCode.networkError));
            }
            LogUtils.logError(e.getMessage());
        }
        if (showLoading) {
            view.hideLoading();
        }
        //View 置空 防止内存泄漏
        view = null;
    }

    /**
     * 统一处理异常信息
     *
     * @param e 响应异常
     */
    private void handleError(ExceptionHandle.ResponseThrowable e) {
        // Only 2114 and the three signature codes reach the view unchanged; every other code, such
        // as 1000 or 1003, becomes 2115 and keeps its message.
        LogUtils.logError("onErrored---" + e.code);
        if (e.code == 2114) {
            //登录会话过期
            view.onRequestError(2114, null);
        } else if (e.code == 125000418
                || e.code == 125000403
                || e.code == 125000401) {
            //签名相关错误，原样回传
            view.onRequestError(e.code, e.message);
        } else {
            view.onRequestError(2115, e.message);
        }
    }

    /**
     * 视图回调 接口
     */
    public interface ViewCallback {
        /**
         * 展示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * 请求异常
         *
         * @param code 异常编码
         * @param msg  错误信息
         */
        void onRequestError(int code, String msg);

        /**
         * api 请求完成
         */
        void onComplete();
    }

    /**
     * 空实现 网络请求回调 封装用于无参数非必要情况的回调
     */
    public static class NoOpViewCallback implements ViewCallback {
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onRequestError(int code, String message) {

        }

        @Override
        public void onComplete() {

        }
    }
}

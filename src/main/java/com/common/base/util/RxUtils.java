/*
 * Supplies reusable RxJava pieces: one-value sources, transformers that unwrap a BaseResponse into
 * its data or an error, timer helpers, and transformers that subscribe on io threads and deliver
 * on the Android main thread. handleResponse and handleResponseWithMessage turn a response whose
 * code differs from a fixed string into a ServerException. They then route every error, whether
 * from upstream or their own, through ErrorResumer, so subscribers receive what
 * ExceptionHandle.toResponseThrowable returns.
 */
package com.common.base.util;

import callback.Callback;

import android.text.TextUtils;

import com.common.base.model.BaseResponse;
import com.common.base.rest.ExceptionHandle;
import com.galbetra.android.lib.util.LogUtils;

import functions.ValueConsumer;
import functions.ValueMapper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import java.util.concurrent.TimeUnit;

/**
 * @description Rx api 工具类
 */
public class RxUtils {
    /**
     * create observable source
     *
     * @param data 值
     */
    public static <T> ObservableSource<T> singleOf(T data) {
        // Emits data and then completion synchronously on the subscribing thread. A null
        // subscriber is ignored, and an exception thrown by onNext or onComplete is sent to
        // onError.
        return new ObservableSource<T>() {
            @Override
            public void subscribe(Observer<? super T> subscriber) {
                if (null == subscriber) {
                    return;
                }
                try {
                    subscriber.onNext(data);
                    subscriber.onComplete();
                } catch (Exception e1) {
                    subscriber.onError(e1);
                }
            }
        };
    }

    /**
     * create publisher
     *
     * @param data 值
     */
    public static <T> Publisher<T> flowableOf(T data) {
        // Same as singleOf but for Reactive Streams subscribers, and without the null-subscriber
        // check.
        return new Publisher<T>() {
            @Override
            public void subscribe(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onComplete();
                } catch (Exception e1) {
                    subscriber.onError(e1);
                }
            }
        };
    }

    /**
     * 过滤返回结果
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResponse() {
        // Example: code "000000" emits response.data and completes, while any other code,
        // including null, emits a ServerException that carries the code and msg instead.
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream
                        .flatMap(new ValueMapper<BaseResponse<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseResponse<T> response) throws Exception {
                                LogUtils.logDebug("response.code=1=" + response.code);
                                if (!TextUtils.equals("000000", response.code)) {
                                    return Observable.error(new ExceptionHandle.ServerException(response.code, response.msg));
                                }
                                return singleOf(response.data);
                            }
                        }).onErrorResumeNext(new ErrorResumer<T>());
            }
        };
    }

    /**
     * 过滤返回结果
     *
     * @param callback 返回错误信息的回调
     * @param <T>      返回类型
     * @return 事务
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResponseWithMessage(final Callback<String> callback) {
        // Like handleResponse, but before the error is emitted the callback receives response.msg,
        // on whichever thread runs flatMap. A null callback is skipped.
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream
                        .flatMap(new ValueMapper<BaseResponse<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseResponse<T> response) throws Exception {
                                LogUtils.logDebug("response.code=2=" + response.code);
                                if (!TextUtils.equals("000000", response.code)) {
                                    if (null != callback) {
                                        callback.call(response.msg);
                                    }
                                    return Observable.error(new ExceptionHandle.ServerException(response.code, response.msg));
                                }
                                return singleOf(response.data);
                            }
                        }).onErrorResumeNext(new ErrorResumer<T>());
            }
        };
    }

    /**
     * 将异常转换为 ResponseThrowable 后继续下发
     */
    private static class ErrorResumer<T> implements ValueMapper<Throwable, Observable<T>> {

        /**
         * Wraps both the ServerException raised by the code check and any upstream failure.
         */
        @Override
        public Observable<T> apply(Throwable throwable) throws Exception {
            return Observable.error(ExceptionHandle.toResponseThrowable(throwable));
        }
    }

    /**
     * @param delayMillis 毫秒
     * @param callback    回调
     */
    public static Disposable startTimer(long delayMillis, Callback<Long> callback) {
        // Ticks 0, 1, 2 and so on once a second, starting immediately, limited to the whole
        // seconds in delayMillis. For example, 5000 gives ticks 0 to 4, 1500 truncates to a single
        // tick, and anything under 1000 completes with no tick. Disposing the returned handle
        // stops it early.
        return Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(TimeUnit.MILLISECONDS.toSeconds(delayMillis))
                .compose(applyIoMainSchedulers())
                .subscribe(param -> callback.call(param), throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * @param delayMillis 毫秒
     * @param callback    回调
     */
    public static Disposable startDelay(long delayMillis, Callback<Long> callback) {
        // Observable.timer delivers a single 0L after delayMillis, on the main thread, then
        // completes. Disposing the returned handle cancels it before it fires.
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS).
                compose(RxUtils.applyIoMainSchedulers())
                .subscribe(new ValueConsumer<Long>() {
                    @Override
                    public void accept(Long param) throws Exception {
                        callback.call(param);
                    }
                }, new ValueConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Subscription and disposal happen on the io pool, and emissions arrive on the Android main
     * thread. Operators added after this transformer therefore run on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applyIoMainSchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }


        };
    }

    /**
     * Flowable counterpart of applyIoMainSchedulers, with the same threading for subscription,
     * disposal and delivery.
     */
    public static <T> FlowableTransformer<T, T> applyFlowableSchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }


        };
    }

}

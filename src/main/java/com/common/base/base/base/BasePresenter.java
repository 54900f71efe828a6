/*
 * Base presenter that keeps a nullable view reference and sends Rx requests through shared
 * scheduling and response-unwrapping transforms. Each subscription is collected into one
 * CompositeDisposable, so detaching the view cancels what is still running. Subscribers report
 * back through the ViewCallback methods. Loading and errors reach the view only while one is
 * attached. Completions are counted, so hideLoading acts only after a threshold is reached.
 */
package com.common.base.base.base;

import com.common.base.model.BaseResponse;
import com.common.base.rest.ApiManager;
import com.common.base.rest.BaseSubscriber;
import com.common.base.rest.CommonApi;
import com.common.base.util.RxUtils;
import com.common.base.view.base.BaseView;
import com.common.base.view.base.Presenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import callback.Callback;
import io.reactivex.rxjava3.functions.BiFunction;

/**
 * 基础的Presenter
 */
public class BasePresenter<T extends BaseView> implements Presenter<T>, BaseSubscriber.ViewCallback {

    protected T view;

    /**
     * Created lazily by addDisposable, so it stays null until the first request subscribes.
     */
    protected CompositeDisposable disposables;

    /**
     * Incremented by onComplete and compared with getRefreshThreshold in hideLoading. Only
     * resetCompletedCount sets it back to zero.
     */
    private long completedCount = 0;

    private boolean hasView() {
        return view != null;
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        // CompositeDisposable.clear disposes the current subscriptions but leaves the container
        // usable, so a presenter that is attached again can still issue requests.
        disposeAll();
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected <T> void execute(Observable<BaseResponse<T>> observable, BaseSubscriber<T> subscriber) {
        // The subscriber hands its Disposable back through this callback, so it lands in
        // disposables and is cancelled on detach.
        subscriber.setSubscribeCallback(this::addDisposable);
        observable
            .compose(RxUtils.applyIoMainSchedulers())
            .compose(RxUtils.handleResponse())
            .subscribe(subscriber);
    }

    @Override
    public void showLoading() {
        if (hasView()) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // With the default threshold of 1, the indicator hides once one request has completed. A
        // subclass returning 2 keeps it up while completedCount is 0 or 1.
        if (hasView() && completedCount >= getRefreshThreshold()) {
            view.hideLoading();
        }
    }

    protected <T> void requestWithMessage(Observable<BaseResponse<T>> observable, BaseSubscriber<T> subscriber, Callback<String> callback) {
        subscriber.setSubscribeCallback(this::addDisposable);
        observable
            .compose(RxUtils.applyIoMainSchedulers())
            .compose(RxUtils.handleResponseWithMessage(callback))
            .subscribe(subscriber);
    }

    protected <R> void request(Observable<R> observable, BaseSubscriber<R> subscriber) {
        subscriber.setSubscribeCallback(this::addDisposable);
        observable
            .compose(RxUtils.applyIoMainSchedulers())
            .compose(RxUtils.applyIoMainSchedulers())
            .subscribe(subscriber);
    }

    protected <T, K, V> void zipRequest(Observable<BaseResponse<K>> observable1, Observable<BaseResponse<V>> observable2, Combiner<T, K, V> combiner, BaseSubscriber<T> subscriber) {
        subscriber.setSubscribeCallback(this::addDisposable);
        // Each source is unwrapped on its own before zipping. The combiner then receives one data
        // item from each, and the subscriber gets one result per pair.
        Observable.zip(
            observable1.compose(RxUtils.applyIoMainSchedulers()).compose(RxUtils.handleResponse()),
            observable2.compose(RxUtils.applyIoMainSchedulers()).compose(RxUtils.handleResponse()),
            new BiFunction<K, V, T>() {
                @Override
                public T apply(K k, V v) throws Exception {
                    return combiner != null ? combiner.combine(k, v) : null;
                }
            })
            .subscribe(subscriber);
    }

    @Override
    public void onComplete() {
        completedCount++;
    }

    public interface Combiner<T, K, V> {
        T combine(K k, V v);
    }

    protected CommonApi createApi() {
        return ApiManager.getInstance().getApiService();
    }

    /**
     * Override this when a screen issues several requests and should hide loading only after that
     * many completions.
     */
    protected long getRefreshThreshold() {
        return 1;
    }

    public void resetCompletedCount() {
        completedCount = 0;
    }

    protected void disposeAll() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onRequestError(int errorCode, String message) {
        if (hasView()) {
            view.showError(errorCode, message);
        }
    }

}

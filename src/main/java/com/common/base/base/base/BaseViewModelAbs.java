/*
 * ViewModel base that runs RxJava requests, tracks their disposables and reports loading and
 * errors through LiveData. Each subscribe helper gives the BaseSubscriber a callback, so its
 * Disposable lands in one CompositeDisposable that onCleared disposes. As a
 * BaseSubscriber.ViewCallback it receives showLoading, hideLoading, onComplete and onRequestError.
 * The loading flag turns false only once completedCount has reached getCompletionTarget.
 */
package com.common.base.base.base;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import callback.Callback;

import com.common.base.model.BaseResponse;
import com.common.base.rest.BaseSubscriber;
import com.common.base.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * ViewModel 的抽象类，含有 RxJava 的订阅管理、加载状态监控和订阅辅助方法
 *
 * @param <O> 接口模型类型
 */
public abstract class BaseViewModelAbs<O> extends ViewModel implements BaseSubscriber.ViewCallback {
    protected Context context;
    /**
     * Created lazily by addDisposable; null until the first subscription.
     */
    protected CompositeDisposable disposables;
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<ErrorInfo> errorState = new MutableLiveData<>();
    /**
     * Completions counted by onComplete, compared in hideLoading and reset only by resetCount.
     */
    private long completedCount = 0L;

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 订阅 BaseResponse 类型的事件
     *
     * @param observable 被订阅者
     * @param subscriber 订阅者
     * @param <R>        订阅的数据类型
     */
    protected <R> void subscribeResponse(Observable<BaseResponse<R>> observable, BaseSubscriber<R> subscriber) {
        // The subscriber's Disposable is collected here, so onCleared can cancel the request.
        subscriber.setSubscribeCallback(d -> this.addDisposable(d));
        // handleResponse turns the stream of BaseResponse<R> into the plain R values the
        // subscriber expects.
        observable.compose(RxUtils.applyIoMainSchedulers())
                .compose(RxUtils.handleResponse())
                .subscribe(subscriber);
    }

    /**
     * 订阅 BaseResponse 类型的事件，响应由带 callback 的转换器处理
     *
     * @param observable 被订阅者
     * @param subscriber 订阅者
     * @param <T>        订阅的数据类型
     */
    protected <T> void subscribeResponseMapped(Observable<BaseResponse<T>> observable, BaseSubscriber<T> subscriber, Callback<String> callback) {
        // Same as subscribeResponse, except that the response transformer also receives callback.
        subscriber.setSubscribeCallback(d -> this.addDisposable(d));
        observable.compose(RxUtils.applyIoMainSchedulers())
                .compose(RxUtils.handleResponseWithMessage(callback))
                .subscribe(subscriber);
    }

    /**
     * 订阅原始数据，不做响应转换
     */
    protected <R> void subscribeRaw(Observable<R> observable, BaseSubscriber<R> subscriber) {
        subscriber.setSubscribeCallback(d -> this.addDisposable(d));
        observable.compose(RxUtils.applyIoMainSchedulers())      // 重复调度
                .compose(RxUtils.applyIoMainSchedulers())
                .subscribe(subscriber);
    }

    /**
     * 获取接口模型
     */
    protected abstract O createModel();

    /**
     * 合并两个事件订阅
     */
    protected <T, K, V> void subscribeZip(Observable<BaseResponse<K>> observable1,
                                          Observable<BaseResponse<V>> observable2,
                                          BasePresenter.Combiner<T, K, V> combine,
                                          BaseSubscriber<T> subscriber) {
        // Each source is scheduled and unwrapped on its own, then zip pairs their values, and the
        // subscriber receives the combined result.
        subscriber.setSubscribeCallback(d -> this.addDisposable(d));
        Observable.zip(
                observable1.compose(RxUtils.applyIoMainSchedulers())
                        .compose(RxUtils.handleResponse()),
                observable2.compose(RxUtils.applyIoMainSchedulers())
                        .compose(RxUtils.handleResponse()),
                (value1, value2) -> (T) invokeCombiner(combine, value1, value2)
        ).subscribe(subscriber);
    }


    /**
     * Raw types let the generic zip lambda call the Combiner; with no combiner it returns null.
     */
    private static Object invokeCombiner(BasePresenter.Combiner combine, Object value1, Object value2) throws Throwable {
        if (combine != null) {
            return combine.combine(value1, value2);
        }//end if
        return null;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<ErrorInfo> getErrorState() {
        return errorState;
    }

    /**
     * 返回加载结束的指标值
     */
    protected long getCompletionTarget() {
        // Number of onComplete calls needed before hideLoading clears the flag. Example: with a
        // target of 2, a hideLoading after the first completion keeps loading true, and one after
        // the second sets it false.
        return 1L;
    }

    @Override
    public void showLoading() {
        // setValue must be called on the main thread, as LiveData requires.
        loadingState.setValue(true);
    }

    @Override
    public void hideLoading() {
        // With too few completions the flag stays true; resetCount clears the count so earlier
        // completions are not counted toward a new batch.
        if (completedCount >= getCompletionTarget()) {
            loadingState.setValue(false);
        }
    }

    public void resetCount() {
        this.completedCount = 0L;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every tracked subscription when the ViewModel is cleared.
        this.disposeAll();
    }

    @Override
    public void onComplete() {
        completedCount++;
    }

    protected void disposeAll() {
        if (disposables != null) {
            // A disposed CompositeDisposable also disposes anything added later, so addDisposable
            // after this point cancels new requests at once.
            disposables.dispose();
        }//end if
    }

    @Override
    public void onRequestError(int resCode, String resMsg) {
        // Each error replaces the previous value, so observers see the latest code and message.
        errorState.setValue(new ErrorInfo(resCode, resMsg));
    }

    /**
     * Holder for a response code and message posted to errorState.
     */
    public static class ErrorInfo {
        public int code;
        public String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}

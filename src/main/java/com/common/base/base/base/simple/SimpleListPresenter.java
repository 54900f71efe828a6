/*
 * Presenter for paged lists. It subscribes to each page request through BasePresenter.execute and
 * hands the unwrapped page to the view, together with the offset and page size it was requested
 * with.
 */
package com.common.base.base.base.simple;

import com.common.base.base.base.BasePresenter;
import com.common.base.model.BaseResponse;
import com.common.base.rest.ApiManager;
import com.common.base.rest.BaseSubscriber;
import com.common.base.rest.CommonApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * 通用列表P
 */
public class SimpleListPresenter<T> extends BasePresenter<SimpleListContract.ListView> implements SimpleListContract.ListPresenter<T> {

    private boolean loadingEnabled;

    @Override
    public void loadPage(Observable<BaseResponse<T>> observable, int offset, int pageSize) {
        // loadingEnabled is read when the subscriber is built, so setLoadingEnabled affects only
        // later loadPage calls. offset and pageSize are captured per request, so overlapping pages
        // report their own values.
        BaseSubscriber<T> subscriber = new BaseSubscriber<T>(this, loadingEnabled) {
            @Override
            public void onNext(T data) {
                view.showPage(data, offset, pageSize);
            }
        };
        execute(observable, subscriber);
    }

    @Override
    public CommonApi getApi() {
        return ApiManager.getInstance().getApiService();
    }

    /**
     * Shows the loading indicator by default.
     */
    public SimpleListPresenter() {
        this.loadingEnabled = true;
    }

    public SimpleListPresenter(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }
}

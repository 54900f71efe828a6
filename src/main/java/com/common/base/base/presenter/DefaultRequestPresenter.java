/*
 * Runs a paged list request: loadPage hands the observable to the inherited execute with a
 * BaseSubscriber, and each emitted payload goes to the view's showPage with the caller's page
 * index and size, so the view knows which page arrived.
 */
package com.common.base.base.presenter;

import com.common.base.base.base.BasePresenter;
import com.common.base.base.base.simple.SimpleListContract;
import com.common.base.model.BaseResponse;
import com.common.base.rest.ApiManager;
import com.common.base.rest.BaseSubscriber;
import com.common.base.rest.CommonApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * 请求presenter
 */
public class DefaultRequestPresenter<T> extends BasePresenter<SimpleListContract.ListView> implements SimpleListContract.ListPresenter<T> {

    /**
     * Handed to every BaseSubscriber this presenter creates; true unless the one-argument
     * constructor turns it off.
     */
    private boolean showLoading = true;

    public DefaultRequestPresenter() {
    }

    public DefaultRequestPresenter(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public CommonApi getApi() {
        return ApiManager.getInstance().getApiService();
    }

    @Override
    public void loadPage(Observable<BaseResponse<T>> observable, int pageIndex, int pageSize) {
        execute(observable, new BaseSubscriber<T>(this, showLoading) {
            @Override
            public void onNext(T t) {
                view.showPage(t, pageIndex, pageSize);
            }
        });
    }
}

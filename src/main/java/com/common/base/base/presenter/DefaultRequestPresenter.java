package com.common.base.base.presenter;

import app.contract.RequestContract;

import com.common.base.base.base.BasePresenter;
import com.common.base.model.BaseResponse;
import com.common.base.rest.ApiManager;
import com.common.base.rest.BaseSubscriber;
import com.common.base.rest.CommonApi;

import io.reactivex.rxjava3.core.O_2;

/**
 * 请求presenter
 */
public class DefaultRequestPresenter<T> extends BasePresenter<RequestContract.RequestView> implements RequestContract.RequestPresenter<T> {

    private boolean showLoading = true;

    public DefaultRequestPresenter() {
    }

    public DefaultRequestPresenter(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public CommonApi getApiService() {
        return ApiManager.getInstance().getApiService();
    }

    @Override
    public void requestData(O_2<BaseResponse<T>> observable, int pageIndex, int pageSize) {
        execute(observable, new BaseSubscriber<T>(this, showLoading) {
            @Override
            public void onNext(T t) {
                view.showData(t, pageIndex, pageSize);
            }
        });
    }
}

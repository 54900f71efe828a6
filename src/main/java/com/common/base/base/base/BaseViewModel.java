/*
 * Default view model whose model is the CommonApi service from ApiManager's singleton, with all
 * subscription and loading-state handling inherited.
 */
package com.common.base.base.base;

import com.common.base.rest.ApiManager;
import com.common.base.rest.BaseSubscriber;
import com.common.base.rest.CommonApi;

public class BaseViewModel extends BaseViewModelAbs<CommonApi> implements BaseSubscriber.ViewCallback {
    @Override
    protected CommonApi createModel() {
        return ApiManager.getInstance().getApiService();
    }
}

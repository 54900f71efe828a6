/*
 * Gives view models their model: createModel returns the ApiService from the shared ApiClient
 * singleton.
 */
package com.lorvario.shanzhixingyu.net;

import com.common.base.base.base.BaseViewModelAbs;
import com.common.base.rest.BaseSubscriber;

public class MainBaseViewModel extends BaseViewModelAbs<ApiService> implements BaseSubscriber.ViewCallback {

    @Override
    protected ApiService createModel() {
        return ApiClient.getInstance().getService();
    }
}

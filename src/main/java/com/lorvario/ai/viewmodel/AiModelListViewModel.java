/*
 * Fetches the model list through createModel().getModelListV2() under subscribeResponse, and
 * publishes the result in modelList for observers.
 */
package com.lorvario.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.common.base.base.base.BaseViewModel;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.rest.BaseSubscriber;

import java.util.List;

/**
 * The list of general models (each with its conversation).
 */
public class AiModelListViewModel extends BaseViewModel {
    public final MutableLiveData<List<AiModelItemBean>> modelList = new MutableLiveData<>();

    public void loadModelList() {
        subscribeResponse(createModel().getModelListV2(), new BaseSubscriber<List<AiModelItemBean>>(this, false) {
            @Override
            public void onNext(List<AiModelItemBean> list) {
                modelList.setValue(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Null, not an empty list, tells observers that the load failed. super.onError
                // runs first, so the base subscriber still handles the error.
                modelList.setValue(null);
            }
        });
    }
}

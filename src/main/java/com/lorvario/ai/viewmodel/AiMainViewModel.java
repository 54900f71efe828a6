/*
 * Holds the AI home's data as LiveData: each method sends one request through the model and, on
 * success, publishes the result to its own LiveData for the page to observe. The methods are
 * independent and can be called in any order; loadExpertModels reads getModelList and
 * loadModelList reads getModelListV2.
 */
package com.lorvario.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.common.base.base.base.BaseViewModel;
import com.common.base.model.ai.AiModelApplyStatus;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.rest.BaseSubscriber;

import java.util.List;

/**
 * The AI home: the general and the expert models, the account's application for access and its state.
 */
public class AiMainViewModel extends BaseViewModel {
    /**
     * Expert models, filled by loadExpertModels from getModelList.
     */
    public final MutableLiveData<List<AiModelItemBean>> expertModels = new MutableLiveData<>();
    /** The general models (a tab each in the first AI home). */
    public final MutableLiveData<List<AiModelItemBean>> modelList = new MutableLiveData<>();
    /**
     * The account's access application state, filled by queryApplyStatus.
     */
    public final MutableLiveData<AiModelApplyStatus> applyStatus = new MutableLiveData<>();
    /** true once an application was accepted, false when it was refused. */
    public final MutableLiveData<Boolean> applyResult = new MutableLiveData<>();

    public void loadExpertModels() {
        subscribeResponse(createModel().getModelList(), new BaseSubscriber<List<AiModelItemBean>>(this, false) {
            @Override
            public void onNext(List<AiModelItemBean> list) {
                expertModels.setValue(list);
            }
        });
    }

    public void loadModelList() {
        subscribeResponse(createModel().getModelListV2(), new BaseSubscriber<List<AiModelItemBean>>(this, false) {
            @Override
            public void onNext(List<AiModelItemBean> list) {
                modelList.setValue(list);
            }
        });
    }

    public void queryApplyStatus() {
        subscribeResponse(createModel().getApplyStatus(), new BaseSubscriber<AiModelApplyStatus>(this, false) {
            @Override
            public void onNext(AiModelApplyStatus status) {
                applyStatus.setValue(status);
            }
        });
    }

    public void applyForAccess() {
        subscribeResponse(createModel().applyGptAccount(), new BaseSubscriber<Boolean>(this, false) {
            @Override
            public void onNext(Boolean ok) {
                // A null reply and a false reply both publish false, so observers see true only
                // for an explicit true.
                applyResult.setValue(Boolean.TRUE.equals(ok));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base subscriber's own error handling, a failed request also publishes
                // false, just as a refusal does.
                applyResult.setValue(false);
            }
        });
    }
}

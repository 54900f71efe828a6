package com.lorvario.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.common.base.base.base.BaseViewModel;
import com.common.base.model.ai.AiCommonQuestionPostBean;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.rest.BaseSubscriber;
import com.common.base.model.BaseResponse;

import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * A conversation: a question gets a stream id (start_language/get_stream_id), whose answer the
 * page then reads from the event stream; stop ends a stream.
 */
public class AiConversationViewModel extends BaseViewModel {
    public final MutableLiveData<String> streamId = new MutableLiveData<>();
    /** Set when the question was refused (the message was shown): the page stops waiting. */
    public final MutableLiveData<Boolean> questionRefused = new MutableLiveData<>();
    /** The model asked for by loadModelInfo, from the general or the expert models. */
    public final MutableLiveData<AiModelItemBean> modelInfo = new MutableLiveData<>();

    public void askQuestion(AiCommonQuestionPostBean question) {
        subscribeResponse(createModel().getStreamId(question), new BaseSubscriber<String>(this, false) {
            @Override
            public void onNext(String id) {
                streamId.setValue(id);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                questionRefused.setValue(true);
            }
        });
    }

    public void loadModelInfo(int model) {
        BaseSubscriber.ViewCallback quiet = new BaseSubscriber.NoOpViewCallback();
        for (Observable<BaseResponse<List<AiModelItemBean>>> models : Arrays.asList(createModel().getModelListV2(), createModel().getModelList())) {
            subscribeResponse(models, new BaseSubscriber<List<AiModelItemBean>>(quiet, false) {
                @Override
                public void onNext(List<AiModelItemBean> list) {
                    for (AiModelItemBean item : list) {
                        if (item != null && item.model == model) {
                            modelInfo.setValue(item);
                        }
                    }
                }
            });
        }
    }

    public void stop(String id) {
        subscribeResponse(createModel().stopStartLanguage(id), new BaseSubscriber<Boolean>(this, false) {
            @Override
            public void onNext(Boolean stopped) {
            }
        });
    }
}

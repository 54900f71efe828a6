/*
 * Searches chat conversations by keyword one page at a time, and sends a share payload to several
 * chats in one request, exposing both results as LiveData.
 */
package com.lorvario.shanzhixingyu.presenter;

import androidx.lifecycle.MutableLiveData;

import com.common.base.model.ShareBodyInnerBean;
import com.common.base.model.im.ConversationInfo;
import com.common.base.rest.BaseSubscriber;
import com.lorvario.shanzhixingyu.net.MainBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchChatViewModel extends MainBaseViewModel {

    public MutableLiveData<List<ConversationInfo>> conversations = new MutableLiveData<>();
    public MutableLiveData<Object> shareResult = new MutableLiveData<>();

    public void searchConversations(String keyword, int page, int pageSize) {
        // The model call takes the page size before the page number, the reverse of this method's
        // parameter order.
        subscribeResponse(createModel().searchConversations(keyword, pageSize, page),
                new BaseSubscriber<List<ConversationInfo>>(this, false) {
                    @Override
                    public void onNext(List<ConversationInfo> list) {
                        // A null result becomes an empty list, so observers never receive null and
                        // can treat it as no matches.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        conversations.postValue(list);
                    }
                });
    }

    public void shareToChats(List<ShareBodyInnerBean> shareBodyList) {
        subscribeResponse(createModel().sendChatBatch(shareBodyList),
                new BaseSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // Posted unchanged; its arrival tells observers the batch send returned a
                        // result.
                        shareResult.postValue(o);
                    }
                });
    }
}

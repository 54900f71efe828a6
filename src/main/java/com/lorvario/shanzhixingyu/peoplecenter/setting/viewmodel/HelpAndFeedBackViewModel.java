/*
 * Backs the help, FAQ and feedback screens, making one server call per action and posting each
 * result to a dedicated LiveData. The paged loaders for feedback and help requests turn an item
 * offset into a one-based page number. They post a map holding the list together with the
 * requested offset and limit, so the view can place each page. The FAQ list comes either whole
 * through loadAllQuestions or by offset through loadQuestions. Closing, replying, submitting
 * feedback and posting a question each publish the server's reply.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.common.base.base.base.BaseViewModel;
import com.common.base.model.peopleCenter.Help;
import com.common.base.model.peopleCenter.HelpDetail;
import com.common.base.model.peopleCenter.HelpReplyBody;
import com.common.base.model.peopleCenter.MyCenterFeedback;
import com.common.base.model.peopleCenter.MyCenterFeedbackBody;
import com.common.base.model.peopleCenter.Question;
import com.common.base.model.peopleCenter.WriteQuestionBean;
import com.common.base.rest.BaseSubscriber;

import java.util.HashMap;
import java.util.List;

public class HelpAndFeedBackViewModel extends BaseViewModel {
    public MutableLiveData<List<Question>> pagedQuestions = new MutableLiveData<>();
    /**
     * The map holds feedBackList, offset and limit, as put in loadFeedbackPage.
     */
    public MutableLiveData<HashMap<String, Object>> feedbackPage = new MutableLiveData<>();

    public void submitFeedback(MyCenterFeedbackBody data) {
        subscribeResponse(createModel().submitFeedback(data),
                new BaseSubscriber<MyCenterFeedback>(this) {
                    @Override
                    public void onNext(MyCenterFeedback result) {
                        feedbackResult.postValue(result);
                    }
                });
    }

    public MutableLiveData<List<Question>> allQuestions = new MutableLiveData<>();
    /**
     * The map holds helpList, offset and limit, as put in loadHelpPage.
     */
    public MutableLiveData<HashMap<String, Object>> helpPage = new MutableLiveData<>();

    public MutableLiveData<HelpDetail> helpDetail = new MutableLiveData<>();

    public MutableLiveData<HelpDetail.Reply> replyResult = new MutableLiveData<>();
    public MutableLiveData<Object> closeResult = new MutableLiveData<>();

    /**
     * Only posts the server reply to closeResult; no local list is changed here.
     */
    public void closeHelp(String code) {
        subscribeResponse(createModel().updateIssueByCode(code),
                new BaseSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        closeResult.postValue(result);
                    }
                });
    }

    public MutableLiveData<MyCenterFeedback> feedbackResult = new MutableLiveData<>();
    public MutableLiveData<WriteQuestionBean> questionResult = new MutableLiveData<>();

    /**
     * Passes a null keyword and the raw offset straight to searchFaq, whereas the paged loaders
     * below turn offset into a page number first.
     */
    public void loadQuestions(int offset, int limit) {
        subscribeResponse(createModel().searchFaq(null, offset, limit),
                new BaseSubscriber<List<Question>>(this) {
                    @Override
                    public void onNext(List<Question> result) {
                        pagedQuestions.postValue(result);
                    }
                });
    }

    /**
     * Fetches the whole FAQ list in one request; HelpAndFeedbackFragment observes allQuestions for
     * it.
     */
    public void loadAllQuestions() {
        subscribeResponse(createModel().getFaqList(),
                new BaseSubscriber<List<Question>>(this) {
                    @Override
                    public void onNext(List<Question> result) {
                        allQuestions.postValue(result);
                    }
                });
    }

    public void loadFeedbackPage(String key, int offset, int limit) {
        // offset / limit + 1 gives a one-based page: offset 0 with limit 20 is page 1, and offset
        // 20 is page 2. limit must be non-zero or the division throws.
        subscribeResponse(createModel().getMyFeedbackList(offset / limit + 1, limit),
                new BaseSubscriber<List<MyCenterFeedback>>(this) {
                    @Override
                    public void onNext(List<MyCenterFeedback> list) {
                        // The requested offset and limit are sent back with the list so the
                        // observer can place it as the page it asked for.
                        HashMap<String, Object> page = new HashMap<>();
                        page.put("feedBackList", list);
                        page.put("offset", offset);
                        page.put("limit", limit);
                        feedbackPage.postValue(page);
                    }
                });
    }

    public void loadHelpDetail(String key) {
        subscribeResponse(createModel().getIssueDetail(key),
                new BaseSubscriber<HelpDetail>(this) {
                    @Override
                    public void onNext(HelpDetail result) {
                        helpDetail.postValue(result);
                    }
                });
    }

    public void loadHelpPage(int offset, int limit) {
        // This uses the same paging as loadFeedbackPage, so offset 40 with limit 20 requests page
        // 3; HelpFragment reads helpList, offset and limit back from the map.
        subscribeResponse(createModel().getMyIssues(offset / limit + 1, limit),
                new BaseSubscriber<List<Help>>(this) {
                    @Override
                    public void onNext(List<Help> list) {
                        HashMap<String, Object> page = new HashMap<>();
                        page.put("helpList", list);
                        page.put("offset", offset);
                        page.put("limit", limit);
                        helpPage.postValue(page);
                    }
                });
    }

    public void writeQuestion(WriteQuestionBean data) {
        // Posts the server's reply to the new question to questionResult.
        subscribeResponse(createModel().postIssue(data),
                new BaseSubscriber<WriteQuestionBean>(this) {
                    @Override
                    public void onNext(WriteQuestionBean result) {
                        questionResult.postValue(result);
                    }
                });
    }

    public void replyHelp(HelpReplyBody data) {
        // Posts the created reply to replyResult.
        subscribeResponse(createModel().replyIssue(data),
                new BaseSubscriber<HelpDetail.Reply>(this) {
                    @Override
                    public void onNext(HelpDetail.Reply result) {
                        replyResult.postValue(result);
                    }
                });
    }
}

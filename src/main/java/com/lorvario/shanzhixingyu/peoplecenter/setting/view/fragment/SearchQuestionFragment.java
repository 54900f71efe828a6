/*
 * Searches FAQ questions by keyword, leaving the search box, paging and list to its base class. It
 * supplies the adapter, the search hint, a page size of 20, the item-click handler and the
 * request. Tapping a result opens its detail page by formatting the question's code into the
 * detail URL.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import app.constants.UrlConstants;

import android.view.View;

import com.common.base.R;
import com.common.base.base.base.BaseSingleSearchRecycleFragment;
import com.common.base.base.util.LoginRouter;
import com.common.base.model.BaseResponse;
import com.common.base.model.peopleCenter.Question;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.base.recyclerview.OnItemClickListener;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter.HelpAndFeedbackAdapter;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class SearchQuestionFragment extends BaseSingleSearchRecycleFragment<Question, List<Question>> {

    private void onQuestionItemClick(int position, View view) {
        // Positions at or past dataList.size() are ignored.
        if (dataList.size() > position) {
            Question question = dataList.get(position);
            LoginRouter.openPage(getContext(), String.format(UrlConstants.QuestionUrls.QUESTION_DETAIL, question.code));
        }
    }

    @Override
    protected BaseRecyclerViewAdapter<Question> getParam() {
        return new HelpAndFeedbackAdapter(getContext(), dataList);
    }

    @Override
    protected int getSearchHintId() {
        return R.string.common_search_you_want_know_question;
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected OnItemClickListener getExtraData() {
        return this::onQuestionItemClick;
    }

    /**
     * pageIndex is turned into a one-based page number: pageIndex 40 with pageSize 20 asks for
     * page 40 / 20 + 1 = 3.
     */
    @Override
    protected Observable<BaseResponse<List<Question>>> createRequest() {
        // page numbers start at 1
        return presenter.getApi().searchFaq(searchKeyword,
                pageIndex / pageSize + 1, pageSize);
    }
}

/*
 * Shows the help-and-feedback screen: a header with a search box and an all-questions link above a
 * list of questions, two entries for writing a question or feedback, and a title-bar action for
 * the user's own submissions. initView builds the header and adapter and then asks the view model
 * for every question. onViewBound subscribes to the view model's allQuestions, so each result is
 * handed to the adapter as one page. Taps on the entries, the header views and the list items each
 * open another screen through the router or a formatted URL.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import app.constants.UrlConstants;
import app.router.Router;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.util.LoginRouter;
import com.common.base.init.AppSessionStore;
import com.common.base.model.peopleCenter.Question;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;
import com.common.base.view.widget.CommonSearchView;
import com.common.base.view.widget.XItemHeadLayout;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter.HelpAndFeedbackAdapter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.HelpAndFeedBackViewModel;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityHelpAndFeedbackV2Binding;

import java.util.ArrayList;
import java.util.List;

public class HelpAndFeedbackFragment extends BaseBindingFragment<PeopleCenterActivityHelpAndFeedbackV2Binding, HelpAndFeedBackViewModel> implements View.OnClickListener {
    /**
     * Passed to the adapter in initView, and onQuestionItemClick reads from this same list
     * instance by position.
     */
    private List<Question> questions = new ArrayList<>();
    private HelpAndFeedbackAdapter adapter;
    /**
     * offset is never changed and limit is Integer.MAX_VALUE, so every result goes to addPageData
     * as the first page with no size cap.
     */
    int limit = Integer.MAX_VALUE;
    int offset = 0;

    private void requestQuestions() {
        // The reply is not returned here; it arrives through allQuestions, which onViewBound
        // observes.
        viewModel.loadAllQuestions();
    }

    private void bindAllQuestion(View view) {
        ((TextView) view.findViewById(R.id.tv_all_question)).setOnClickListener(this::onAllQuestionClick);
    }

    private void bindSearchView(View view) {
        CommonSearchView searchView = view.findViewById(R.id.search_edit_text);
        // Tapping the search view opens a separate search screen instead of searching in place.
        searchView.setOnClickListener(this::onSearchClick);
        searchView.setSearchHint(AppSessionStore.getInstance().getStringById(R.string.common_search_you_want_know_question));
    }

    private void onAllQuestionClick(View view) {
        Router.getNavigator().openAllQuestion(getContext());
    }

    private void onSearchClick(View view) {
        Router.getNavigator().openSearchQuestion(getContext());
    }

    private void onMySubmitClick(View view) {
        Router.getNavigator().openQuestionAndFeedback(getContext());
    }

    private void onQuestionItemClick(int position, View view) {
        // Positions at or beyond questions.size() are ignored, so an out-of-range index opens
        // nothing.
        if (position < questions.size()) {
            Question question = questions.get(position);
            // The question's code fills the detail URL template, and LoginRouter opens the
            // resulting page.
            LoginRouter.openPage(getContext(), String.format(UrlConstants.QuestionUrls.QUESTION_DETAIL, question.code));
        }
    }

    @Override
    protected void onViewBound() {
        // Observing with the view lifecycle owner stops delivery once the fragment's view is
        // destroyed.
        viewModel.allQuestions.observe(getViewLifecycleOwner(), this::showQuestions);
    }

    public void showQuestions(List<Question> list) {
        // Every loaded list is passed with offset 0 and limit Integer.MAX_VALUE.
        adapter.addPageData(offset, limit, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_activity_help_and_feedback_v2;
    }

    @Override
    protected void initView() {
        showHeadLayout();
        setTitle2(getString(R.string.common_help_feedback));
        binding.llWantFeedback.setOnClickListener(this);
        binding.llOtherQuestion.setOnClickListener(this);
        XItemHeadLayout headLayout = this.headLayout;
        // headLayout can be null after showHeadLayout, so the my-submissions action is added only
        // when a head layout exists.
        if (headLayout != null) {
            headLayout.setRightText(getString(R.string.case_my_submit), this::onMySubmitClick);
        }
        // Inflated with a null parent, then wired up and attached to the adapter as its header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.people_center_header_help_and_feedback, null);

        bindSearchView(headView);
        bindAllQuestion(headView);

        adapter = new HelpAndFeedbackAdapter(getContext(), questions);
        RecyclerViewHelper.create().setupLinearVertical(getContext(), binding.commonIncludeRecyclerViewNoBackground.rv, adapter)
                .setOnItemClickListener(this::onQuestionItemClick);
        adapter.addHeaderView(headView);
        // This runs after the adapter is created, because showQuestions calls adapter.addPageData
        // on the result.
        requestQuestions();
    }

    @Override
    public void onClick(View view) {
        // Only the two entries registered in initView use this listener; any other id does
        // nothing.
        if (view.getId() == R.id.ll_other_question) {
            Router.getNavigator().openWriteQuestion(getContext());
        } else if (view.getId() == R.id.ll_want_feedback) {
            Router.getNavigator().openWriteFeedback(getContext());
        }
    }
}

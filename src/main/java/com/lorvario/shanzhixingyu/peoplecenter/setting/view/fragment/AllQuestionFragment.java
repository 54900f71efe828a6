/*
 * Lists help questions in pages, with pull-to-refresh, load-more, a search header that opens the
 * search screen, and taps that open a question's detail page. The offset field is shared between
 * request and reply. onRefresh resets it to zero, onLoadMore sets it to the current list size, and
 * showQuestions passes the same offset back to the adapter so the adapter can place the page. The
 * questions list is handed to the adapter at creation and is read back here for sizes and clicks.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import app.router.Router;

import app.constants.UrlConstants;

import android.view.View;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.util.LoginRouter;
import com.common.base.init.AppSessionStore;
import com.common.base.model.peopleCenter.Question;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;
import com.common.base.view.widget.CommonSearchView;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter.HelpAndFeedbackAdapter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.HelpAndFeedBackViewModel;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityAllQuestionBinding;

import java.util.ArrayList;
import java.util.List;

public class AllQuestionFragment extends BaseBindingFragment<PeopleCenterActivityAllQuestionBinding, HelpAndFeedBackViewModel> {

    private HelpAndFeedbackAdapter questionAdapter;

    private List<Question> questions = new ArrayList<>();

    /**
     * Counts the items already shown, and is turned into a 1-based page number before each
     * request.
     */
    private int offset = 0;

    private int pageSize = 20;

    private void loadQuestions() {
        // Integer division turns the offset into a page number: offset 0 gives page 1, offset 40
        // with page size 20 gives page 3, and a partial list of 25 gives page 2 (25 / 20 + 1).
        viewModel.loadQuestions(offset / pageSize + 1, pageSize);
    }

    private void openSearch(View view) {
        Router.getNavigator().openSearchQuestion(getContext());
    }

    private void onQuestionClick(int position, View view) {
        // Positions at or past the list size are ignored, so the get call cannot go out of range.
        if (position < questions.size()){
            Question question = questions.get(position);
            LoginRouter.openPage(getContext(), String.format(UrlConstants.QuestionUrls.QUESTION_DETAIL, question.code));
        }
    }

    public void onRefresh() {
        offset = 0;
        loadQuestions();
    }

    private void onLoadMore() {
        offset = questions.size();
        loadQuestions();
    }

    @Override
    protected void onViewBound() {
        viewModel.pagedQuestions.observe(getViewLifecycleOwner(), this::showQuestions);
    }

    public void showQuestions(List<Question> questionList) {
        questionAdapter.addPageData(offset, pageSize, questionList);
        // The refresh spinner is cleared only when it is showing, so a reply to a load-more
        // request leaves it as it is.
        if (binding.commonIncludeSwipeRecyclerViewNoBackground.swipeLayout.isRefreshing()) {
            binding.commonIncludeSwipeRecyclerViewNoBackground.swipeLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_activity_all_question;
    }

    @Override
    protected void initView() {
        showHeadLayout();
        setTitle2(getString(R.string.all_question));
        CommonSearchView searchView = new CommonSearchView(requireContext());
        searchView.setSearchHint(AppSessionStore.getInstance().getStringById(R.string.common_search_you_want_know_question));
        searchView.setOnClickListener(this::openSearch);

        questionAdapter = new HelpAndFeedbackAdapter(getContext(), questions);
        RecyclerViewHelper.create().setupLinearVertical(getContext(), binding.commonIncludeSwipeRecyclerViewNoBackground.rv, questionAdapter)
                .setOnItemClickListener(this::onQuestionClick)
                .setSwipeRefresh(binding.commonIncludeSwipeRecyclerViewNoBackground.swipeLayout, this::onRefresh)
                .setOnLoadMoreListener(this::onLoadMore);
        questionAdapter.addHeaderView(searchView);
        loadQuestions();
    }

}

/*
 * Lists the account's feedback entries in pages, with pull-to-refresh, load-more, image preview
 * for attachments and an empty-state view held as a list header. Requests go through
 * loadFeedbackPage with an item offset and a page size. Replies come back as a map on
 * feedbackPage, whose own offset and limit place the page in the adapter. A result returned from
 * another screen can insert a new entry at the top without a reload.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.model.AccountInfo;
import com.common.base.model.peopleCenter.MyCenterFeedback;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter.FeedbackAdapter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.HelpAndFeedBackViewModel;
import com.galbetra.android.lib.util.ListUtils;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterFragmentFeedbackBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.utils.ImagePreviewUtils;

/**
 * 反馈列表
 */
public class FeedbackFragment extends BaseBindingFragment<PeopleCenterFragmentFeedbackBinding, HelpAndFeedBackViewModel> {

    /**
     * Read once in initView, falling back to an empty string when no account info is held.
     */
    private String accountCode;

    /**
     * Matched in onActivityResult before a returned feedback entry is accepted.
     */
    private final int feedbackRequestCode = 1;

    /**
     * 反馈列表
     */
    private List<MyCenterFeedback> feedbacks = new ArrayList<>();

    /**
     * An item offset, not a page number: it is 0 on refresh and the current list size on
     * load-more, so with 10 items loaded the next request starts at 10.
     */
    private int offset = 0;

    private int pageSize = 10;

    private FeedbackAdapter feedbackAdapter;

    /**
     * 空页面
     */
    private View emptyView;


    private void handleFeedbackMap(HashMap<String, Object> bundleMap) {
        // The casts are unchecked, and unboxing "offset" or "limit" throws if either key is
        // missing or does not hold an Integer.
        List<MyCenterFeedback> feedbacks = (List<MyCenterFeedback>) bundleMap.get("feedBackList");
        int loadOffset = (int) bundleMap.get("offset");
        int loadLimit = (int) bundleMap.get("limit");
        showFeedbacks(feedbacks, loadOffset, loadLimit);
    }

    public void onRefresh() {
        offset = 0;
        viewModel.loadFeedbackPage(accountCode, offset, pageSize);
    }

    private void onLoadMore() {
        offset = feedbacks.size();
        viewModel.loadFeedbackPage(accountCode, offset, pageSize);
    }

    private void onImageClick(int position, int index) {
        if (position < feedbacks.size()) {
            List<String> attachments = feedbacks.get(position).getAttachments();
            List<String> list = new ArrayList<>();
            if (!ListUtils.isNullOrEmpty(attachments)) {
                list.addAll(attachments);
            }
            ImagePreviewUtils.openImagePreview(getContext(), list, index);
        }
    }

    @Override
    protected void onViewBound() {
        viewModel.feedbackPage.observe(getViewLifecycleOwner(), this::handleFeedbackMap);
    }

    @Override
    protected BaseRecyclerViewAdapter getRecyclerAdapter() {
        return feedbackAdapter;
    }

    public void showFeedbacks(List<MyCenterFeedback> feedbacks, int offset, int loadLimit) {
        // A non-empty page removes the empty-state header, while an empty page makes it visible
        // before the data is passed on.
        if (feedbacks != null && feedbacks.size() > 0) {
            feedbackAdapter.removeHeaderView(emptyView);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        feedbackAdapter.addPageData(offset, loadLimit, feedbacks);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_fragment_feedback;
    }

    @Override
    protected void initView() {
        AccountInfo accountInfo = UserInfoManager.getInstance().getAccountInfo();
        accountCode = accountInfo == null ? "" : accountInfo.accountCode;
        // Inflated without a parent and kept hidden until an empty page arrives.
        emptyView = getHostActivity().getLayoutInflater().inflate(R.layout.people_center_non_feedback, null);
        emptyView.setVisibility(View.GONE);
        feedbackAdapter = new FeedbackAdapter(getContext(), feedbacks);
        feedbackAdapter.addHeaderView(emptyView);
        RecyclerViewHelper.create().setupLinearVertical(getContext(), binding.commonIncludeSwipeRecyclerView.rv,
                feedbackAdapter)
                .setSwipeRefresh(binding.commonIncludeSwipeRecyclerView.swipeLayout, this::onRefresh)
                .setOnLoadMoreListener(this::onLoadMore);
        feedbackAdapter.setOnImageListener(this::onImageClick);
        viewModel.loadFeedbackPage(accountCode, offset, pageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == feedbackRequestCode) {
            // A result without a "KEY_FEEDBACK" entry is dropped by the null check below.
            MyCenterFeedback feedback = (MyCenterFeedback) data.getSerializableExtra("KEY_FEEDBACK");
            if (feedback == null) {
                return;
            }
            // With an empty list, the entry goes through showFeedbacks so the empty-state header
            // is removed; otherwise it is inserted at index 0, followed by a full refresh and a
            // scroll to the top.
            if (feedbacks.size() == 0) {
                List<MyCenterFeedback> myCenterFeedbacks = new ArrayList<>();
                myCenterFeedbacks.add(feedback);
                showFeedbacks(myCenterFeedbacks, offset, pageSize);
            } else {
                feedbacks.add(0, feedback);
                feedbackAdapter.notifyDataSetChanged();
                binding.commonIncludeSwipeRecyclerView.rv.smoothScrollToPosition(0);
            }
        }
    }
}

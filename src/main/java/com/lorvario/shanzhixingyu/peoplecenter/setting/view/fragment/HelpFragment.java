/*
 * Shows the user's own help requests as a paged list with pull-to-refresh and load-more, and
 * switches to an empty-state view when a page adds nothing. Requests go through the view model's
 * loadHelpPage. Results come back on helpPage as a map that carries the list together with the
 * offset and limit it was asked for, and showHelpList passes these to the adapter. Refresh resets
 * offset to 0, and load-more sets it to the number of helps already held. When a detail screen
 * returns a closed help id, the matching entry is marked closed locally, while a successful-submit
 * result reloads the first page.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import app.router.Router;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.model.peopleCenter.Help;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter.HelpAdapter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.HelpAndFeedBackViewModel;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityHelpBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpFragment extends BaseBindingFragment<PeopleCenterActivityHelpBinding, HelpAndFeedBackViewModel> {
    /**
     * These request codes are matched in onActivityResult; closeRequestCode is passed to
     * openHelpDetail when an item is opened.
     */
    private final int submitRequestCode = 17;
    private final int closeRequestCode = 18;
    /**
     * Shared with the adapter: onLoadMore uses its size as the next offset, and closeHelp edits
     * its items in place.
     */
    private List<Help> helps = new ArrayList<>();
    private HelpAdapter adapter;
    /**
     * 分页控制参数
     */
    private int limit = 20;
    /**
     * offset is an item position; loadHelpPage turns it into a page number as offset / limit + 1,
     * so offset 40 with limit 20 requests page 3.
     */
    private int offset = 0;

    @Override
    protected BaseRecyclerViewAdapter getRecyclerAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_activity_help;
    }

    public void showHelpList(List<Help> javaList, int offset, int limit) {
        // The boolean from addPageData chooses the view: true shows the list, and false hides it
        // and shows the no-question layout.
        if (adapter.addPageData(offset, limit, javaList)) {
            binding.llNoQuestion.setVisibility(View.GONE);
            binding.includeList.flFrgment.setVisibility(View.VISIBLE);
        } else {
            binding.llNoQuestion.setVisibility(View.VISIBLE);
            binding.includeList.flFrgment.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        adapter = new HelpAdapter(getContext(), helps);
        RecyclerViewHelper.create().setupLinearVertical(getContext(), binding.includeList.rv, adapter)
                .setSwipeRefresh(binding.includeList.swipeLayout, this::onRefresh7).
                setOnLoadMoreListener(this::onLoadMore).setOnItemClickListener(this::onHelpItemClick);
        // The first request uses offset 0 and limit 20, which is page 1.
        requestHelpList();
    }

    private void closeHelp(String helpId) {
        // A result without a help id changes nothing.
        if (helpId == null) {
            return;
        }
        for (Help help : helps) {
            // Entries are matched by code; only the first match is set to CLOSED, and then the
            // whole adapter is redrawn.
            if (TextUtils.equals(help.getCode(), helpId)) {
                help.setIssueStatus("CLOSED");
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onViewBound() {
        // The view model builds the page map with the keys helpList, offset and limit, and
        // onHelpListLoaded reads them back.
        viewModel.helpPage.observe(getViewLifecycleOwner(), this::onHelpListLoaded);
    }

    private void requestHelpList() {
        viewModel.loadHelpPage(offset, limit);
    }

    private void onHelpListLoaded(HashMap<String, Object> pageMap) {
        // Using the offset and limit echoed from the request, not the fragment's current fields,
        // ties each result to the page that was asked for.
        showHelpList((List) pageMap.get("helpList"), (Integer) pageMap.get("offset"), (Integer) pageMap.get("limit"));
    }

    private void onRefresh7() {
        reloadFirstPage();
    }

    private void onLoadMore() {
        // The next page starts after the items already held: with 20 helps loaded, offset becomes
        // 20 and page 2 is requested.
        offset = helps.size();
        requestHelpList();
    }

    private void onHelpItemClick(int position, View view) {
        // Positions at or past helps.size() are ignored.
        if (helps.size() > position) {
            Help help = helps.get(position);
            Router.getNavigator().openHelpDetail(HelpFragment.this, help.getCode(), closeRequestCode);
        }
    }

    private void reloadFirstPage() {
        offset = 0;
        requestHelpList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. For either request code an OK result must
        // carry an Intent, since data is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (submitRequestCode == requestCode) {
                if (data.getBooleanExtra("RESULT_IS_SUBMIT_SUCCESS", false)) {
                    reloadFirstPage();
                }
            } else if (closeRequestCode == requestCode) {
                closeHelp(data.getStringExtra("RESULT_CLOSE_HELP_ID"));
            }
        }
    }
}

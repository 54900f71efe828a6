/*
 * Search fragment that shows a single load-more delegate adapter supplied by getParam. initAdapter
 * builds the delegate pipeline on recyclerView, with pull-to-refresh and load-more both calling
 * requestData after setting pageIndex, and hands the resulting LoadMoreDelegateAdapter back to the
 * delegate. bindData then feeds each page into that delegate and toggles the empty search view.
 */
package com.common.base.base.base;

import android.view.View;

import com.common.base.view.base.vlayout.BaseDelegateAdapter;
import com.common.base.view.base.vlayout.BaseLoadMoreDelegateAdapter;
import com.common.base.view.base.vlayout.DelegateAdapterHelper;
import com.common.base.view.base.vlayout.LoadMoreDelegateAdapter;

import java.util.List;

/**
 * 只有一种布局的搜索Fragment
 */
public abstract class BaseSingleSearchLoadMoreFragment<E, V> extends BaseParentSingleSearchFragment<E, V, BaseLoadMoreDelegateAdapter<E>, BaseDelegateAdapter.OnDelegateItemClickListener> {
    /**
     * Load-more adapter returned by the builder; it is also handed to param in initAdapter.
     */
    private LoadMoreDelegateAdapter loadMoreAdapter;

    @Override
    public final void bindData(List<E> result, int page, int size) {
        // With no delegate from getParam, results are dropped.
        if (param == null) {
            return;
        }
        if (param.setLoadMoreData(page, size, result)) {
            emptySearchView.setVisibility(View.GONE);
        } else {
            emptySearchView.setVisibility(View.VISIBLE);
            // The empty view shows the keyword that produced no results.
            emptySearchTextView.setText(searchKeyword);
        }
    }

    @Override
    protected void initAdapter() {
        param = getParam();
        extraData = getExtraData();
        if (param == null) {
            return;
        }
        param.setOnItemClickListener(extraData);
        loadMoreAdapter = DelegateAdapterHelper.Builder.of(recyclerView)
                .add(param)
                .setRefreshListener(swipeRefreshLayout, this::onRefreshPage)
                .addLoadMore(getContext(), this::onLoadMorePage).getLoadMoreAdapter();
        param.setLoadMoreDelegateAdapter(loadMoreAdapter);
    }

    private void onRefreshPage() {
        // A refresh always requests from offset 0.
        pageIndex = 0;
        requestData();
    }

    private void onLoadMorePage() {
        // The next page offset is the number of items already in dataList.
        pageIndex = dataList.size();
        requestData();
    }
}

/*
 * Search fragment backed by a single BaseRecyclerViewAdapter from getParam. initAdapter sets it up
 * as a vertical list with the click listener from getExtraData, and wires pull-to-refresh and
 * load-more to requestData with pageIndex set to 0 or to dataList's size. bindData appends each
 * page and shows the empty view, labelled with the keyword, when addPageData reports no data.
 */
package com.common.base.base.base;

import android.view.View;

import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.base.recyclerview.OnItemClickListener;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;

import java.util.List;

/**
 * 只有一种布局的搜索Fragment
 */
public abstract class BaseSingleSearchRecycleFragment<E, V> extends BaseParentSingleSearchFragment<E, V, BaseRecyclerViewAdapter<E>, OnItemClickListener> {
    @Override
    public final void bindData(List<E> result, int page, int size) {
        // Nothing is bound if getParam returned null.
        if (param == null) {
            return;
        }
        if (param.addPageData(page, size, result)) {
            emptySearchView.setVisibility(View.GONE);
        } else {
            emptySearchView.setVisibility(View.VISIBLE);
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
        RecyclerViewHelper.create()
                .setupLinearVertical(getContext(), recyclerView, param)
                .setOnItemClickListener(extraData)
                .setSwipeRefresh(swipeRefreshLayout, this::onRefreshPage)
                .setOnLoadMoreListener(this::onLoadMorePage);
    }

    private void onRefreshPage() {
        pageIndex = 0;
        requestData();
    }

    private void onLoadMorePage() {
        // Example: with 20 items shown, the next request starts at offset 20.
        pageIndex = dataList.size();
        requestData();
    }
}

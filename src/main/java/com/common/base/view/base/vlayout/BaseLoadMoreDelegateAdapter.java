/*
 * Adds paged loading to BaseDelegateAdapter. Callers pass each page to setLoadMoreData, which
 * resets the list on page 0 and appends non-empty pages with a full refresh. It then sets the
 * attached LoadMoreDelegateAdapter footer to disabled, no-more or enabled, so
 * setLoadMoreDelegateAdapter must be called first.
 */
package com.common.base.view.base.vlayout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galbetra.android.lib.util.ListUtils;

import java.util.List;

public abstract class BaseLoadMoreDelegateAdapter<K> extends BaseDelegateAdapter<K> {

    private LoadMoreDelegateAdapter loadMoreAdapter;


    public BaseLoadMoreDelegateAdapter(Context context, List<K> items) {
        super(context, items);
    }

    public void setLoadMoreDelegateAdapter(@NonNull LoadMoreDelegateAdapter adapter) {
        this.loadMoreAdapter = adapter;
    }


    /**
     * 设置加载更多数据
     *
     * @param data        数据
     * @param page        现在的页数
     * @param defaultSize 默认页数量
     * @return 结果 true, 有数据加载。 false 无数据加载
     */
    public boolean setLoadMoreData(int page, int defaultSize, List<K> data) {
        //检查loadMoreAdapter是否为空在操作
        if (loadMoreAdapter == null) {
            throw new NullPointerException("mLoadMoreDelegateAdapter \u4e0d\u5f97\u4e3a\u7a7a\u3002 \u8bf7\u5148\u8c03\u7528setLoadMoreDelegateAdapter");
        }

        //首次只读清除数据及默认加载更多状态
        if (page == 0) {
            items.clear();
            notifyDataSetChanged();
            loadMoreAdapter.markLoading();
        }

        // An empty page disables load-more when the list is empty, and otherwise shows no more.
        // The return value says whether any items remain.
        if (data == null || data.size() == 0) {
            if (ListUtils.isNullOrEmpty(items)) {
                loadMoreAdapter.disableLoadMore();
            } else {
                loadMoreAdapter.showNoMore();
            }
            return items.size() != 0;
        } else {
            items.addAll(data);
            notifyDataSetChanged();

            //判断出现是否是最后一页
            if (data.size() < defaultSize) {
                loadMoreAdapter.showNoMore();
            } else {
                loadMoreAdapter.enableLoadMore();
            }
            return true;
        }
    }
}

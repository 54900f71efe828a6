/*
 * Adapts BaseDelegateAdapter to view binding. onCreateViewHolder skips the layout-id path and asks
 * the subclass for a BaseBindingViewHolder built from the parent's inflater, so getLayoutId and
 * createViewHolder are sealed with placeholder returns. Paged data arrives through
 * setLoadMoreData. That method requires a LoadMoreDelegateAdapter to be set first, and it updates
 * that footer's state after each page.
 */
package com.common.base.view.base.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galbetra.android.lib.util.ListUtils;

import java.util.List;

public abstract class BaseBindingDelegateAdapter<K, B extends ViewBinding> extends BaseDelegateAdapter<K> {
    private LoadMoreDelegateAdapter loadMoreAdapter;

    public BaseBindingDelegateAdapter(Context context, List<K> items)
    {
        super(context, items);
    }

    public void setLoadMoreDelegateAdapter(@NonNull LoadMoreDelegateAdapter adapter) {
        this.loadMoreAdapter = adapter;
    }

    @Override
    protected final int getLayoutId() {
        // This is never used for inflation, because onCreateViewHolder below is overridden.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the context stored in the base class.
        return createBindingViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    protected final RecyclerView.ViewHolder createViewHolder(View rootView) {
        return null;
    }

    /**
     * Returns true when the list holds items after this call. An empty first page returns false,
     * and an empty later page returns true if earlier pages left items.
     */
    public boolean setLoadMoreData(int pageIndex, int pageSize, List<K> data) {
        if (loadMoreAdapter == null) {
            throw new NullPointerException("mLoadMoreDelegateAdapter 不得为空。 请先调用setLoadMoreDelegateAdapter");
        }
        // Page 0 clears the list and resets the footer to loading. It notifies here only when no
        // data follows, because a non-empty page notifies again after appending.
        if (pageIndex == 0) {
            items.clear();
            if (ListUtils.isNullOrEmpty(data)) {
                notifyDataSetChanged();
            }
            loadMoreAdapter.markLoading();
        }
        if (ListUtils.isNullOrEmpty(data)) {
            if (ListUtils.isNullOrEmpty(items)) {
                loadMoreAdapter.disableLoadMore();
            } else {
                loadMoreAdapter.showNoMore();
            }
            // An empty list with no further data disables load-more. Otherwise the footer shows no
            // more.
            return items.size() != 0;
        } else {
            items.addAll(data);
            notifyDataSetChanged();
            // With pageSize 20, a page of 12 items is treated as the last page, while a page of 20
            // keeps load-more enabled.
            if (data.size() < pageSize) {
                loadMoreAdapter.showNoMore();
            } else {
                loadMoreAdapter.enableLoadMore();
            }

            return true;
        }
    }


    protected abstract BaseBindingViewHolder<B> createBindingViewHolder(LayoutInflater inflater, ViewGroup parent);

}

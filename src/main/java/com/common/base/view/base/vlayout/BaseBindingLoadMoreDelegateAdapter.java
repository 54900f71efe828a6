/*
 * Pages data like the parent's setLoadMoreData, but with range notifications. Clearing on page 0
 * reports removal of the old range, and appending reports insertion of only the new rows. It keeps
 * its own LoadMoreDelegateAdapter through the overridden setter, so the parent's field stays unset
 * and this override handles all paging.
 */
package com.common.base.view.base.vlayout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galbetra.android.lib.util.ListUtils;

import java.util.List;

public abstract class BaseBindingLoadMoreDelegateAdapter<K, B extends ViewBinding> extends BaseBindingDelegateAdapter<K, B> {

    private LoadMoreDelegateAdapter loadMoreAdapter2;

    public BaseBindingLoadMoreDelegateAdapter(Context context, List<K> items) {
        super(context, items);
    }

    @Override
    public void setLoadMoreDelegateAdapter(@NonNull LoadMoreDelegateAdapter adapter) {
        this.loadMoreAdapter2 = adapter;
    }

    @Override
    public boolean setLoadMoreData(int pageIndex, int pageSize, List<K> data) {
        if (loadMoreAdapter2 == null) {
            throw new NullPointerException("mLoadMoreDelegateAdapter 不得为空。 请先调用setLoadMoreDelegateAdapter");
        }
        if (pageIndex == 0) {
            // The size is read before clear(), because notifyItemRangeRemoved needs the count that
            // was removed.
            int oldSize = items.size();
            items.clear();
            notifyItemRangeRemoved(0, oldSize);
            loadMoreAdapter2.markLoading();
        }
        // Returns whether any items remain, and sets the footer to disabled or no-more
        // accordingly.
        if (data == null || data.size() == 0) {
            if (ListUtils.isNullOrEmpty(items)) {
                loadMoreAdapter2.disableLoadMore();
            } else {
                loadMoreAdapter2.showNoMore();
            }
            return items.size() != 0;
        } else {
            items.addAll(data);
            // The insertion starts at the old size. For example, 20 existing items plus 10 new
            // ones gives a size of 30, so 10 rows are inserted starting at 20.
            notifyItemRangeInserted(items.size() - data.size(), data.size());
            if (data.size() < pageSize) {
                loadMoreAdapter2.showNoMore();
            } else {
                loadMoreAdapter2.enableLoadMore();
            }
            return true;
        }
    }
}

/*
 * A callback with no arguments, used to ask for the next page of data.
 */
package com.common.base.view.base.recyclerview;

public interface OnLoadMoreListener {
    /**
     * 加载更多
     */
    void onLoadMore();
}

/*
 * A single-row footer adapter for vlayout lists that shows a loading, retry, end or hidden row and
 * asks for the next page when scrolling stops at the last item. A scroll listener records the last
 * visible position. When the list goes idle there, with paging enabled and nothing loading or
 * refreshing, it sets isLoading and calls the listener. Callers then report the outcome through
 * enableLoadMore, showLoadFailed, showNoMore or disableLoadMore, each of which clears isLoading,
 * sets the state and rebinds the row. The constructor is private, so instances come from create,
 * and attachLoadMore needs a RecyclerView already using VirtualLayoutManager.
 */
package com.common.base.view.base.vlayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.view.base.recyclerview.OnLoadMoreListener;
import com.galbetra.android.lib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: vlayout分页适配器
 */

public class LoadMoreDelegateAdapter extends BaseDelegateAdapter {

    /**
     * Display states read only by updateFooter; STATE_NONE hides the row.
     */
    private static final int STATE_NONE = -1;
    private static final int STATE_LOADING = 0;
    private static final int STATE_FAILED = 1;
    private static final int STATE_END = 2;

    /**
     * May be null; a load request then still sets isLoading, so further requests wait until an
     * outcome method clears it.
     */
    protected OnLoadMoreListener loadMoreListener;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Position within the whole list the RecyclerView shows, not within this adapter, set on every
     * scroll callback.
     */
    private int lastVisibleItem;

    /**
     * Empty means the default loading string resource is shown instead.
     */
    private String loadingText = "";
    /**
     * 是否正在加载
     */
    protected boolean isLoading = false;
    private int state = STATE_NONE;

    /**
     * Gate for scroll-triggered requests: true after attachLoadMore with a listener,
     * enableLoadMore or showLoadFailed; false after disableLoadMore or showNoMore.
     */
    protected boolean loadMoreEnable = false;

    /**
     * Clearing isLoading here is what lets the next idle-at-bottom scroll request another page
     * after any outcome is reported. notifyDataSetChanged rebinds the row to the new state.
     */
    private void setState(int state) {
        isLoading = false;
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * Every branch sets the row's visibility because the holder is reused across states. The click
     * listener is cleared on every bind and set again only for STATE_FAILED.
     */
    private void updateFooter(LoadMoreViewHolder holder) {
        holder.itemView.setOnClickListener(null);

        switch (state) {
            case STATE_LOADING:
                LoadMoreViewHolder.getProgressBar(holder).setVisibility(View.VISIBLE);
                LoadMoreViewHolder.getStatusText(holder).setText(TextUtils.isEmpty(loadingText) ? AppSessionStore.getInstance().getStringById(R.string.common_load_more_in) : loadingText);
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            case STATE_FAILED:
                LoadMoreViewHolder.getProgressBar(holder).setVisibility(View.GONE);
                LoadMoreViewHolder.getStatusText(holder).setText(AppSessionStore.getInstance().getStringById(R.string.load_more_fail_click_again_tip));
                holder.itemView.setOnClickListener(v -> onRetryClick(v));
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            case STATE_END:
                LoadMoreViewHolder.getProgressBar(holder).setVisibility(View.GONE);
                LoadMoreViewHolder.getStatusText(holder).setText(AppSessionStore.getInstance().getStringById(R.string.home_footer_text));
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            case STATE_NONE:
            default:
                holder.itemView.setVisibility(View.GONE);
                break;
        }
    }


    private LoadMoreDelegateAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // SingleLayoutHelper lays the one footer row out on its own.
        return new SingleLayoutHelper();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain R.id.progress and R.id.tv_status, which LoadMoreViewHolder looks
        // up.
        return R.layout.common_layout_load_more;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new LoadMoreViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createViewHolder only ever returns a LoadMoreViewHolder.
        LoadMoreViewHolder holder = (LoadMoreViewHolder) viewHolder;
        updateFooter(holder);
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * The scroll listener stops here, so no page is requested while one is outstanding or the
     * swipe-refresh spinner is showing.
     */
    public boolean isBusy() {
        return isLoading() || isSwipeRefreshing();
    }

    public void disableLoadMore() {
        loadMoreEnable = false;
        setState(STATE_NONE);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnable;
    }

    /**
     * Shows the loading row and reopens scroll triggering; the next idle stop at the bottom
     * requests another page.
     */
    public void enableLoadMore() {
        this.loadMoreEnable = true;
        setState(STATE_LOADING);
    }


    /**
     * Shows the end text and stops further scroll-triggered requests until enableLoadMore or
     * showLoadFailed.
     */
    public void showNoMore() {
        loadMoreEnable = false;
        setState(STATE_END);
    }



    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView statusText;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress);
            statusText = itemView.findViewById(R.id.tv_status);
        }
        static TextView getStatusText(LoadMoreViewHolder loadMoreViewHolder){
            return loadMoreViewHolder.statusText;
        }
        static ProgressBar getProgressBar(LoadMoreViewHolder loadMoreViewHolder){
            return loadMoreViewHolder.progressBar;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // One constant view type for every position of this adapter.
        return 0x111;
    }

    /**
     * Taps during a load are ignored. State and isLoading are set directly instead of through
     * setState, because setState would clear isLoading and let a second request start.
     */
    private void onRetryClick(View view) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        state = STATE_LOADING;
        notifyDataSetChanged();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void addScrollListener(RecyclerView recyclerView) {

        // Captured once at attach time; the cast throws if the RecyclerView uses another layout
        // manager.
        VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                if (isBusy()) {//正在刷新时不处理上拉加载
                    return;
                }

                LogUtils.logDebug("newState: " + newState + " mLastVisibleItem: " + lastVisibleItem + "  recyclerView.getAdapter().getItemCount(): " + recyclerView.getAdapter().getItemCount() + " isLoading: " + isLoading + " mLoadMoreEnable: " + loadMoreEnable);
                LogUtils.logDebugWithTag("okhttp.OkHttpClient", "mLoadMoreListener: " + (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount() && (!isLoading) && loadMoreEnable)));
                // Fires only on reaching idle with the last visible position on the final row.
                // Example: with 20 rows in the list, lastVisibleItem 19 gives 19 + 1 == 20 and, if
                // not loading and enabled, isLoading turns true before onLoadMore runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount() && (!isLoading) && loadMoreEnable)) {

                    isLoading = true;
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

    }


    /**
     * The one-element list is the footer's only data item, so the adapter holds exactly one row.
     */
    public static LoadMoreDelegateAdapter create(Context context) {
        List data = new ArrayList();
        data.add("1");
        return new LoadMoreDelegateAdapter(context, data);
    }


    private boolean isSwipeRefreshing() {
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    /**
     * Besides showing the retry row, re-enables loading, so scrolling to the bottom again also
     * requests the page.
     */
    public void showLoadFailed() {
        loadMoreEnable = true;
        setState(STATE_FAILED);
    }

    /**
     * Changes only the state, without rebinding or touching isLoading; the loading row appears at
     * the next bind.
     */
    public void markLoading() {
        state = STATE_LOADING;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }


    /**
     * The enabled flag follows whether a listener is given. Each call registers another scroll
     * listener on the given view.
     */
    public LoadMoreDelegateAdapter attachLoadMore(RecyclerView recyclerView, OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
        } else {
            loadMoreEnable = false;
        }
        addScrollListener(recyclerView);
        return this;
    }


    /**
     * The same idle check as the scroll listener, for callers that drive it by hand: position must
     * equal RecyclerView.SCROLL_STATE_IDLE for anything to happen, and lastVisibleItem must
     * already be on the final row.
     */
    public void checkLoadMore(int position, RecyclerView recyclerView) {

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            return;
        }
        if (position == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount() && (!isLoading) && loadMoreEnable)) {
            isLoading = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

}

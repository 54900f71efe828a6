/*
 * The base RecyclerView adapter for item click and long-click wiring and for load-more triggered
 * by scrolling. attachLoadMore stores the listener and registers a scroll listener for linear or
 * staggered layouts. onScrolled keeps lastVisiblePosition current. When scrolling goes idle with
 * the last item visible, load-more fires if no pull-to-refresh is running, loading is false,
 * load-more is enabled and canLoadMore agrees. loadMoreIfNeeded runs the same check for callers
 * that forward scroll states themselves. The loading flag, lastVisiblePosition and refreshLayout
 * are shared by these paths.
 */
package com.common.base.view.base.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbRecyclerViewAdapter extends RecyclerView.Adapter {

    protected OnItemClickListener onItemClickListener;
    protected OnLoadMoreListener loadMoreListener;
    protected SwipeRefreshLayout refreshLayout;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Set to true when a load starts (here, or on a retry tap in a subclass); a subclass must reset
     * it to false when loading ends, or no further load fires.
     */
    protected boolean loading = false;
    protected boolean loadMoreEnabled = false;
    /**
     * Written only in onScrolled and starting at 0. Before any scroll, the end-of-list check
     * passes only when the adapter has exactly one item.
     */
    private int lastVisiblePosition;

    /**
     * GridLayoutManager passes the first check because it extends LinearLayoutManager. Other
     * layout managers get no listener, so load-more never fires for them. Each call adds another
     * listener.
     */
    private void addLoadMoreScrollListener(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Load-more is suppressed while pull-to-refresh runs, so the two never fetch
                    // at the same time.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        return;
                    }
                    // The end-of-list test, for example: with 20 items the last visible position
                    // must be 19. A footer row counted in getItemCount shifts this by one.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == getItemCount()) {
                        if (!loading && loadMoreEnabled && canLoadMore()) {
                            loading = true;
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                }
            });

        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        return;
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == getItemCount()) {
                        if (!loading && loadMoreEnabled && canLoadMore()) {
                            loading = true;
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The array holds one slot per span, and each span reports its own last
                    // visible item.
                    int[] lastVisibleItemPositions = new int[staggeredLayoutManager.getSpanCount()];
                    staggeredLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
                    // The furthest span decides. For example, spans reporting 17 and 19 give 19.
                    lastVisiblePosition = findMaxValue(lastVisibleItemPositions);
                }
            });
        }
    }

    /**
     * This needs a non-empty array, which holds here because span count is at least one.
     */
    private int findMaxValue(int[] array) {
        int max = array[0];
        for (int i : array) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * A hook that subclasses override to stop load-more, for example once every page has been
     * fetched.
     */
    protected boolean canLoadMore() {
        return true;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isLoading() {
        return loading;
    }


    /**
     * True while either a load-more or a pull-to-refresh is in progress.
     */
    public boolean isBusy() {
        return isLoading() || isRefreshing();
    }

    public boolean isRefreshing() {
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    public void stopRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected final void bindItemClick(final int position, View... v) {
        // The listener is checked at bind time, so it must be set before rows are bound. The click
        // reports the position captured at bind time, which becomes outdated if items move without
        // a rebind.
        if (this.onItemClickListener != null) {
            for (View view : v) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(position, v);
                    }
                });
            }
        }
    }

    /**
     * 点击时通过holder.getAdapterPosition()获取位置
     */
    protected final void bindItemClickWithHolder(final RecyclerView.ViewHolder holder, View... views) {
        // Nothing is wired when the listener, the holder or the views are missing. Unlike
        // bindItemClick, the position is read at click time, so it follows moved items but can be
        // NO_POSITION (-1) for a holder being removed.
        if (this.onItemClickListener==null||holder==null||views==null){
            return;
        }
        for (View view : views) {
            view.setOnClickListener(v -> notifyItemClick(holder, v));
        }
    }

    private void notifyItemClick(RecyclerView.ViewHolder holder, View v) {
        onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    protected final void bindItemLongClick(final int position, View... v) {
        if (this.onItemLongClickListener != null) {
            for (View view : v) {
                // Returning true consumes the long press, so a normal click on the same view does
                // not also fire.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemLongClickListener.onItemLongClick(position, v);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * A null listener turns load-more off but still registers the scroll listener.
     */
    public final void attachLoadMore(OnLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        if (listener != null) {
            loadMoreEnabled = true;
        } else {
            loadMoreEnabled = false;
        }
        addLoadMoreScrollListener(recyclerView);
    }

    /**
     * 0 is RecyclerView.SCROLL_STATE_IDLE. The same guards as the scroll listener apply, and
     * lastVisiblePosition is still taken from the registered onScrolled.
     */
    public void loadMoreIfNeeded(int newState) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            return;
        }
        if (newState == 0 && lastVisiblePosition + 1 == getItemCount()) {
            if (!loading && loadMoreEnabled && canLoadMore()) {
                loading = true;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }


}

/*
 * Adapts a list to a RecyclerView whose rows run in a fixed order: an optional header row, the
 * data rows, an optional footer row and a load-more row. Every added header view sits inside one
 * LinearLayout, and so does every footer view, so each side counts as at most one row. Data rows
 * come from the data list and a subclass-built binding holder, or, once delegates are registered,
 * from those delegates, looked up by view type. Paging goes through addPageData, which appends a
 * page and moves the load-more state. setLoadMoreState clears the base class's loading flag and
 * rebinds the load-more row.
 */
package com.common.base.view.base.recyclerview;

import static android.view.View.GONE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.view.base.vlayout.BaseBindingViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * B is the ViewBinding type of the holder that createBindingViewHolder builds for data rows when
 * no delegate is registered.
 */
public abstract class BaseBindingRecyclerViewAdapter<T, B extends ViewBinding> extends AbRecyclerViewAdapter {

    /**************************type***************************/
    private static final int VIEW_TYPE_HEADER = 0x1111;
    /**
     * These fixed row types must differ from every delegate's view type and from 0.
     * onBindViewHolder sends type 0 straight to bindItemViewHolder, and a delegate sharing one of
     * these values would be handled as a header, footer or load-more row.
     */
    private static final int VIEW_TYPE_LOAD_MORE = 0x2222;
    private static final int VIEW_TYPE_FOOTER = 0x3333;
    /**
     * This is public and can be reassigned. getItemViewType returns it for every data row only
     * while no delegate is registered. Any value other than 0 and the three fixed types reaches
     * bindItemViewHolder through the default branch of onBindViewHolder.
     */
    public int defaultViewType = 0x4444;//默认类型

    /**************************layout***************************/
    private LinearLayout headerLayout;
    /**
     * Both layouts stay null until the first add call creates them. Null and an empty layout both
     * count as zero rows.
     */
    private LinearLayout footerLayout;

    /*******************************加载更多**************************************/
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_FAILED = 1;
    public static final int LOAD_STATE_END = 2;
    /**
     * Keyed by the view type each delegate reports, so registering a second delegate with the same
     * type replaces the first.
     */
    private final HashMap<Integer, BaseRecyclerAdapter> delegates = new HashMap<>();//adapter代理类
    /**
     * While no delegate is registered this list alone gives the data row count. addPageData and
     * removeItem edit it in every case.
     */
    public List<T> data;
    public Context context;
    /**
     * Starts as loading. This state picks the text shown in the load-more row and decides
     * canLoadMore.
     */
    private int loadMoreState = LOAD_STATE_LOADING;


    public BaseBindingRecyclerViewAdapter(Context context, @NonNull List<T> data) {

        this.context = context;
        this.data = data;
    }

    /**
     * 加载点击重试
     *
     * @param view
     */
    private void onRetryClick(View view) {
        // Skips repeat taps while a request is already running.
        if (loading) {
            return;
        }
        // setLoadMoreState sets loading to false, so loading must be set to true after this call,
        // or the guard above would not stop a second tap.
        showLoadMoreLoading();
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 绑定加载更多
     *
     * @param holder 加载更多的holder
     */
    private void bindLoadMoreViewHolder(LoadMoreViewHolder holder) {
        // Holders are recycled, so the listener is cleared first. Only the failed state attaches a
        // new one below.
        holder.itemView.setOnClickListener(null);
        switch (loadMoreState) {
            case LOAD_STATE_LOADING: { // 加载中
                LoadMoreViewHolder.getProgressBar(holder).setVisibility(View.VISIBLE);
                LoadMoreViewHolder.getStatusText(holder).setText(AppSessionStore.getInstance().getStringById(R.string.common_load_more_in));
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            }
            case LOAD_STATE_FAILED: { // 加载失败
                LoadMoreViewHolder.getProgressBar(holder).setVisibility(GONE);
                LoadMoreViewHolder.getStatusText(holder).setText(R.string.load_more_fail_click_again_tip);
                // Only in the failed state can the row be tapped, which retries through
                // onRetryClick.
                holder.itemView.setOnClickListener(v -> onRetryClick(v));
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            }
            case LOAD_STATE_END: { // 加载结束
                LoadMoreViewHolder.getProgressBar(holder).setVisibility(GONE);
                LoadMoreViewHolder.getStatusText(holder).setText(R.string.already_to_bottom);
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * 增加头布局
     *
     * @param headerView 头布局
     * @return 索引
     */
    public int addHeaderView(View headerView) {
        // An index of -1 is out of range, so the view is appended after the existing header views.
        return addHeaderView(headerView, -1);
    }

    public int addHeaderView(View headerView, final int index) {
        return addHeaderView(headerView, index, LinearLayout.VERTICAL);
    }

    //添加head view
    public int addHeaderView(View headerView, final int index, int orientation) {
        // The orientation is used only when the shared layout is first created. Later calls keep
        // the first orientation.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(headerView.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            } else {
                headerLayout.setOrientation(LinearLayout.HORIZONTAL);
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
            }
        }
        final int childCount = headerLayout.getChildCount();
        // Out-of-range indexes append. With 2 children, an index of 5 or -1 gives 2, and an index
        // of 1 inserts between them.
        final int realIndex = (index < 0 || index > childCount) ? childCount : index;
        headerLayout.addView(headerView, realIndex);
        // The header is one adapter row however many views it holds. Only the first view adds row
        // 0, and later views only grow the LinearLayout.
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return realIndex;
    }

    /**
     * 注册代理adapter
     *
     * @param adapter
     */
    protected void registerDelegate(BaseRecyclerAdapter adapter) {
        // The delegate's own getItemViewType is the key that getItemViewType, onCreateViewHolder
        // and onBindViewHolder later use to find it.
        delegates.put(adapter.getItemViewType(), adapter);
    }

    /**
     * 获取footer
     *
     * @return
     */
    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    /**
     * 获取footer 数量
     *
     * @return
     */
    public int getFooterCount() {
        // Returns 0 or 1 and never the number of footer views, because they all share one row.
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * 获取header
     *
     * @return
     */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }


    /**
     * 获取header 数量
     *
     * @return
     */
    public int getHeaderCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * 获取数据数量
     *
     * @return
     */
    public int getDataCount() {

        // With delegates, the data row count is the sum of every delegate's getItemCount, and the
        // data list is not counted. Map order does not affect the sum.
        if (delegates.size() != 0) {
            int size = 0;
            Set<Integer> keys = delegates.keySet();
            for (Integer key : keys) {
                size += delegates.get(key).getItemCount();
            }
            return size;
        } else {
            return data != null ? data.size() : 0;
        }
    }

    /**
     * 获取load more状态
     *
     * @return
     */
    public int getLoadMoreState() {
        return loadMoreState;
    }

    /**
     * 获取load more 数量
     *
     * @return
     */
    public int getLoadMoreCount() {
        // With load-more turned off in the base class, no extra row is ever added.
        if (!loadMoreEnabled) {
            return 0;
        }

        // The end row is counted even with no data, so an empty list can still show the end text.
        if (loadMoreState == LOAD_STATE_END) {
            return 1;
        }

        // In the loading or failed state, an empty list shows no load-more row.
        if (getDataCount() == 0) {
            return 0;
        }
        return 1;
    }


    /**
     * 采用代理模式获取item type
     *
     * @param position
     * @return
     */
    protected int getSubItemViewType(int position) {
        // Returning 0 sends the row to bindItemViewHolder in onBindViewHolder. Subclasses that
        // register delegates override this and return the registered types.
        return 0;
    }


    /**
     * 根据实际索引获取代理 position
     *
     * @param viewType
     * @param position
     * @return
     */
    protected int getSubItemPosition(int viewType, int position) {
        // Receives the data position, meaning the layout position minus the header row. Returns
        // the index the delegate binds with; by default they are the same.
        return position;
    }

    /**
     * 判断是脚布局
     *
     * @param position
     * @return
     */
    public boolean isFooterPosition(int position) {

        // These checks go through getItemViewType, so they follow the same row order.
        return getItemViewType(position) == VIEW_TYPE_FOOTER;
    }

    /**
     * 判断是头布局
     *
     * @param position
     * @return
     */
    public boolean isHeaderPosition(int position) {

        return getItemViewType(position) == VIEW_TYPE_HEADER;
    }

    /**
     * 判断是否是加载更多布局
     *
     * @param position
     * @return
     */
    public boolean isLoadMorePosition(int position) {

        return getItemViewType(position) == VIEW_TYPE_LOAD_MORE;
    }

    /**
     * 是否加载更多结束
     *
     * @return
     */
    public boolean isLoadMoreEnd() {
        return loadMoreState == LOAD_STATE_END;
    }

    /**
     * 显示加载中
     */
    public void showLoadMoreLoading() {
        setLoadMoreState(LOAD_STATE_LOADING);
    }

    /**
     * 加载更多结束加载结束状态
     */
    public void showLoadMoreEnd() {
        setLoadMoreState(LOAD_STATE_END);
    }

    /**
     * 显示加载失败
     */
    public void showLoadMoreFailed() {
        setLoadMoreState(LOAD_STATE_FAILED);
    }

    /**
     * 移除脚布局
     *
     * @param footer footer
     */
    public void removeFooterView(View footer) {
        if (getFooterCount() == 0) {
            return;
        }
        // The footer row stays until its last view is gone. Only then is the row after the data
        // rows reported as removed.
        footerLayout.removeView(footer);
        if (footerLayout.getChildCount() == 0) {
            int position = getHeaderCount() + getDataCount();
            if (position != -1) {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * 移除头布局
     *
     * @param header header
     */
    public void removeHeaderView(View header) {
        // Removing a view that is not in the header does nothing to the layout. Row 0 is reported
        // as removed only once the layout is empty.
        if (getHeaderCount() == 0) return;
        headerLayout.removeView(header);
        if (headerLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    /**
     * 移除item
     *
     * @param index
     * @return 数量为0
     */
    public boolean removeItem(int index) {
        // index is a data index. Returns true only when the removal emptied the list. A negative
        // index, or one at or past the size, changes nothing and returns false.
        if (index >= 0 && data.size() > index) {
            data.remove(index);
            if (data.size() == 0) {
                notifyDataSetChanged();
                return true;
            } else {
                notifyItemRemoved(index + getHeaderCount());
                if (index != data.size()) {
                    // The rows after the removed one shift up by one, so they are rebound. With a
                    // header and 5 items, removing index 2 leaves 4 items, and rows 3 to 4 (2
                    // rows) are marked changed.
                    notifyItemRangeChanged(index + getHeaderCount(), data.size() - index);
                }
                return false;
            }

        }
        return false;
    }

    /**
     * 不可重写
     * 获取条目总数量
     */
    @Override
    public final int getItemCount() {
        // Final so that this count always matches the row order getItemViewType uses. With a
        // header, 10 data rows, a footer and load-more, the total is 13.
        return getDataCount() + getHeaderCount() + getFooterCount() + getLoadMoreCount();
    }

    /**
     * 获取条目类型
     *
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        // Positions are checked in row order. With a header, 10 data rows and a footer, position 0
        // is the header, 1 to 10 are data, 11 is the footer and 12 is load-more.
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return VIEW_TYPE_HEADER;
        }
        final int adjPosition = position - headerCount;
        int adapterCount = getDataCount();
        if (adjPosition < adapterCount) {
            if (delegates.size() != 0) {
                return getSubItemViewType(adjPosition);
            } else {
                return defaultViewType;
            }
        }
        // Any position past the footer falls through to the load-more type, so this method does
        // not check that the position is in range.
        if (adjPosition - adapterCount < getFooterCount()) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_LOAD_MORE;
    }

    @Override
    protected boolean canLoadMore() {
        // Reports to the base class that another page may be asked for, which is true only in the
        // loading state.
        return loadMoreState == LOAD_STATE_LOADING;
    }


    /**
     * 重置加载状态为加载中
     */
    public void resetLoadMoreState() {
        // Sets the state directly, with no early return and no notify. addPageData relies on this
        // on page 0, after the whole set has been redrawn.
        loadMoreState = LOAD_STATE_LOADING;
    }

    /**
     * 设置loadmore状态
     *
     * @param state loadmore状态
     */
    public void setLoadMoreState(int state) {
        // When no load-more row is counted, the call does nothing and the state stays as it was.
        // For example, with an empty list in the loading state, showLoadMoreEnd leaves the state
        // at loading.
        if (getLoadMoreCount() == 0) {
            return;
        }
        // Any state change ends the running request, so the loading flag is cleared here for the
        // base class and for onRetryClick.
        loading = false;
        this.loadMoreState = state;
        // The load-more row is the last row, at header + data + footer. With a header, 10 rows and
        // no footer, that is position 11.
        notifyItemChanged(getHeaderCount() + getDataCount() + getFooterCount());
    }

    /**
     * 添加数据
     *
     * @param pageNumber 页码
     * @param pageSize   每页数量
     * @param addData    新数据
     */
    public boolean addPageData(int pageNumber, int pageSize, List<T> addData) {
        //  1.第一页，清空数据
        if (pageNumber == 0) {
            // Page 0 starts over. The list is cleared and redrawn, and the state goes back to
            // loading before the new page is checked.
            this.data.clear();
            notifyDataSetChanged();
            resetLoadMoreState();
        }
        //  2.无新数据
        if (addData == null || addData.size() == 0) {
            // An empty or null page ends paging. The return is false only when the list ends up
            // empty, which callers can use to show an empty view.
            showLoadMoreEnd();
            if (data.size() == 0) {
                return false;
            }
            return true;
        }
        //  3.有新数据
        int size = this.data.size();
        this.data.addAll(addData);
        // The new rows follow the old ones after the header. With a header and 20 old items, 5 new
        // rows are inserted from position 21.
        notifyItemRangeInserted(size + getHeaderCount(), addData.size());
        // A short page means there is no more data. With a page size of 20, a page of 12 items
        // shows the end row, and a page of 20 keeps loading.
        if (addData.size() < pageSize) {
            showLoadMoreEnd();
        } else {
            // 4.还有更多
            showLoadMoreLoading();
        }
        return true;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Final, so every row goes through this switch. The holder's own type and layout position
        // are used rather than the position argument. The data index is the layout position minus
        // the header row.
        switch (holder.getItemViewType()) {
            case 0: // 未指定代理类型的内容
                bindItemViewHolder(holder, holder.getLayoutPosition() - getHeaderCount());
                break;
            case VIEW_TYPE_HEADER: // 头布局
                break;
            case VIEW_TYPE_LOAD_MORE: // 加载更多
                bindLoadMoreViewHolder((LoadMoreViewHolder) holder);
                break;
            case VIEW_TYPE_FOOTER: // 脚布局
                break;
            default: // 内容
                if (delegates.size() != 0) {
                    int type = holder.getItemViewType();
                    BaseRecyclerAdapter adapter = delegates.get(type);
                    // The subclass turns the data position into the delegate's own index before
                    // the delegate binds it.
                    int subPosition = getSubItemPosition(type, holder.getLayoutPosition() - getHeaderCount());
                    adapter.bindViewHolder(holder, subPosition);
                } else {
                    bindItemViewHolder(holder, holder.getLayoutPosition() - getHeaderCount());
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER: // 头布局
                // Header and footer holders wrap the one shared LinearLayout, so nothing is bound
                // for them.
                return new HeaderViewHolder(headerLayout);
            case VIEW_TYPE_LOAD_MORE:
                // A fresh load-more view is inflated from the common layout. Its progress and text
                // views are looked up once in LoadMoreViewHolder.
                View view = LayoutInflater.from(context).inflate(R.layout.common_layout_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            case VIEW_TYPE_FOOTER: // 脚布局
                return new FooterViewHolder(footerLayout);
            default: {
                if (delegates.size() != 0) {
                    // Every data row type must match a registered delegate, or the lookup here
                    // finds nothing.
                    return delegates.get(viewType).onCreateViewHolder(context, parent);
                } else {
                    // With no delegates, every data row type is built by the subclass from the
                    // inflater and the parent.
                    return createBindingViewHolder(LayoutInflater.from(context),parent);
                }
            }
        }
    }


    /**
     * 增加脚布局
     *
     * @param footerView footer
     * @return 索引
     */
    public int addFooterView(View footerView) {
        return addFooterView(footerView, -1, LinearLayout.VERTICAL);
    }

    public int addFooterView(View footerView, int index) {
        return addFooterView(footerView, index, LinearLayout.VERTICAL);
    }

    public int addFooterView(View footerView, int index, int orientation) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footerView.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                footerLayout.setOrientation(LinearLayout.VERTICAL);
                footerLayout.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            } else {
                footerLayout.setOrientation(LinearLayout.HORIZONTAL);
                footerLayout.setLayoutParams(new RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
            }
        }
        int childCount = footerLayout.getChildCount();
        // Clamped the same way as for headers. An index of -1 or past the end appends the view.
        index = index < 0 || index > childCount ? childCount : index;
        footerLayout.addView(footerView, index);
        if (footerLayout.getChildCount() == 1) {
            // The footer row goes right after the data rows. With a header and 10 rows, it is
            // inserted at position 11.
            int position = getHeaderCount() + getDataCount();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    /**
     * Called for every data row when no delegate is registered. The result is passed on as the
     * row's holder.
     */
    @NonNull
    protected abstract BaseBindingViewHolder<B> createBindingViewHolder(LayoutInflater inflater, ViewGroup parent);

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * 绑定item viewholder
     *
     * @param holder   viewholder
     * @param position 内容位置
     */
    protected abstract void bindItemViewHolder(final RecyclerView.ViewHolder holder, int position);

    /**
     * Looks up the progress bar and status text once, so rebinding the load-more row does not
     * search the view tree again.
     */
    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView statusText;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
            statusText = itemView.findViewById(R.id.tv_status);
        }

        static ProgressBar getProgressBar(LoadMoreViewHolder holder) {
            return holder.progressBar;
        }

        static TextView getStatusText(LoadMoreViewHolder holder) {
            return holder.statusText;
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

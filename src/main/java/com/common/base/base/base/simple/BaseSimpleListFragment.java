/*
 * Abstract paged-list screen. It binds the layout's views and wires a vertical RecyclerView with
 * load-more, pull-to-refresh and item clicks. It then asks the subclass for one page request at a
 * time. loadData passes that Observable to the presenter along with the current offset and page
 * size, and the result returns through showPage, which subclasses route to showListResult. The
 * offset is the only paging state, and the adapter's addPageData decides whether the empty layout
 * shows.
 */
package com.common.base.base.base.simple;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.base.base.BaseFragment;
import com.common.base.model.BaseResponse;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;
import com.common.base.view.widget.VpSwipeRefreshLayout;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表
 */
public abstract class BaseSimpleListFragment<T, V> extends BaseFragment<SimpleListContract.ListPresenter<V>> implements SimpleListContract.ListView<V> {

    protected RelativeLayout titleLayout;
    protected RecyclerView recyclerView;
    protected VpSwipeRefreshLayout swipeLayout;
    protected TextView emptyText;
    protected LinearLayout emptyLayout;
    protected View shadowView;
    protected FrameLayout modelLayout;
    private ImageView emptyImage;

    protected BaseRecyclerViewAdapter<T> adapter;

    /**
     * Start position of the next requested page. Refresh and resetAndLoad set it to 0, and
     * load-more sets it to items.size().
     */
    private int offset = 0;

    protected List<T> items = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.router_fragment_simple_list;
    }

    @Override
    protected SimpleListContract.ListPresenter<V> createPresenter() {
        return new SimpleListPresenter<>();
    }

    @Override
    protected void initView() {
        // Runs before the views below are looked up, so titleLayout and the other fields are still
        // unset inside initTitle.
        initTitle();
        titleLayout = rootView.findViewById(R.id.rl_title);
        recyclerView = rootView.findViewById(R.id.rv);
        swipeLayout = rootView.findViewById(R.id.swipe_layout);
        emptyText = rootView.findViewById(R.id.tv_empty);
        emptyImage = rootView.findViewById(R.id.iv_empty_img);
        emptyLayout = rootView.findViewById(R.id.empty);
        shadowView = rootView.findViewById(R.id.include_shadow);
        modelLayout = rootView.findViewById(R.id.fl_model);
        swipeLayout.setEnabled(isRefreshEnabled());

        if (isTitleVisible()) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }


        // Runs after title visibility is set but before createAdapter, so adapter is still null
        // inside onInitHeader.
        onInitHeader();

        if (isShadowVisible()) {
            shadowView.setVisibility(View.VISIBLE);
        } else {
            shadowView.setVisibility(View.GONE);
        }
        // The adapter must exist before RecyclerViewHelper binds it to the RecyclerView below.
        adapter = createAdapter();

        emptyText.setText(getEmptyText());
        emptyImage.setBackgroundResource(getEmptyImageRes());
        emptyLayout.setBackgroundResource(getEmptyBackgroundColor());

        RecyclerViewHelper.create().setupLinearVertical(getContext(), recyclerView, adapter)
            .setOnLoadMoreListener(this::onLoadMore)
            .setSwipeRefresh(swipeLayout, this::onRefresh3)
            .setOnItemClickListener(this::onItemClick);

        // Called after all wiring and before the first load, so subclasses can adjust views before
        // data arrives.
        onViewReady();

        loadData();
    }

    protected void onInitHeader() {

    }

    /**
     * 获取空图片资源
     */
    public int getEmptyImageRes() {
        return R.drawable.common_search_icon_placeholder_no_data;
    }

    public int getEmptyBackgroundColor() {
        return R.color.common_background;
    }

    /**
     * By default the shadow shows exactly when the title does.
     */
    protected boolean isShadowVisible() {
        return isTitleVisible();
    }

    protected abstract void initTitle();

    protected abstract boolean isTitleVisible();

    @NonNull
    protected abstract BaseRecyclerViewAdapter<T> createAdapter();

    protected abstract void onItemClick(int position, View view);

    protected void onViewReady() {

    }

    @NonNull
    protected abstract String getEmptyText();

    protected void loadData() {
        // A null request skips the presenter call entirely. onLoadFinished still runs.
        if (requestPage(offset, getPageSize()) != null) {
            presenter.loadPage(requestPage(offset, getPageSize()), offset, getPageSize());
        }
        // Runs right after the request is handed to the presenter, not when its response arrives.
        onLoadFinished();
    }

    protected abstract Observable<BaseResponse<V>> requestPage(int offset, int pageSize);

    protected void onLoadFinished() {
    }

    public void showListResult(List<T> list, int offset, int pageSize) {
        // Stops the pull-to-refresh spinner once a page result arrives.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        // The empty layout shows whenever addPageData returns false and is hidden otherwise.
        if (!adapter.addPageData(offset, pageSize, list)) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 出错
     */
    @Override
    public void showError(int errCode, String errMessage) {
        super.showError(errCode, errMessage);
        // An error leaves the list visible if rows are already loaded. The empty layout appears
        // only when items is empty.
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    protected int getPageSize() {
        return 10;
    }

    protected void resetAndLoad() {
        offset = 0;
        loadData();
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Example: with 5 items, removing position 2 leaves 4, notifies removal at 2, and rebinds
     * positions 2 to 3 so their indices update. Removing position 4 leaves size 4, equal to
     * position, so the range refresh is skipped. Emptying the list reloads from offset 0.
     */
    protected void removeItem(int position) {
        if (items.size() > position) {
            items.remove(position);
            if (items.size() == 0) {
                adapter.notifyDataSetChanged();
                resetAndLoad();
            } else {
                adapter.notifyItemRemoved(position);
                if (position != items.size()) { // 如果移除的是最后一个，忽略
                    adapter.notifyItemRangeChanged(position, items.size() - position);
                }
            }
        }
    }

    @Override
    protected BaseRecyclerViewAdapter getRecyclerAdapter(){
        return adapter;
    }

    /**
     * 加载下一页
     */
    private void onLoadMore() {
        // The next page starts after the rows already held. For example, 20 items gives offset 20.
        offset = items.size();
        loadData();
    }

    private void onRefresh3() {
        offset = 0;
        loadData();
    }
}

/*
 * Provides a search screen with a keyword box, an optional filter popup and a paged list loaded
 * through the presenter. initView binds the views, sets up the filter and the search box, lets the
 * subclass build its adapter, reads the page size and then calls onDataReady. Each non-empty
 * search resets pageIndex to 0 and requests data with createRequest. Results return through
 * showPage, which hands rendering to bindData and stops the refresh spinner. Picking a different
 * filter option re-runs the last keyword.
 */
package com.common.base.base.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.base.base.simple.SimpleListContract;
import com.common.base.base.presenter.DefaultRequestPresenter;
import com.common.base.init.AppSessionStore;
import com.common.base.model.BaseResponse;
import com.common.base.util.view.SelectPopupHelper;
import com.common.base.view.widget.VpSwipeRefreshLayout;
import com.common.base.view.widget.business.search.CommonSearchEditTextView;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * E is the list item type, V the payload of the response, and T and Y the types returned by
 * getParam and getExtraData.
 */
public abstract class BaseParentSingleSearchFragment<E, V, T, Y> extends
        BaseFragment<SimpleListContract.ListPresenter<V>> implements
        SimpleListContract.ListView<List<E>> {

    protected String searchKeyword;
    /**
     * The currently selected filter option, compared with each picked option so that choosing the
     * same one again does not search.
     */
    protected String selectedFilter = "\u5168\u90e8";
    /**
     * Reset to 0 on every new search.
     */
    protected int pageIndex = 0;
    /**
     * The default of 10 is replaced by getPageSize() during initView.
     */
    protected int pageSize = 10;
    public List<E> dataList = new ArrayList<>();
    protected T param;
    public Y extraData;

    CommonSearchEditTextView searchEditText;
    View emptySearchView;
    TextView emptySearchTextView;
    RecyclerView recyclerView;
    public VpSwipeRefreshLayout swipeRefreshLayout;

    TextView filterTextView;
    LinearLayout filterLayout;
    LinearLayout headerLayout;

    @Override
    protected SimpleListContract.ListPresenter<V> createPresenter() {
        return new DefaultRequestPresenter<>(false);
    }

    /**
     * The filter UI is shown only when this returns true, the user is logged in and
     * getFilterOptions is non-empty.
     */
    protected boolean isFilterEnabled() {
        return false;
    }

    protected String getFilterText() {
        return "";
    }

    protected List<String> getFilterOptions() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.search_base_single_search_fragment;
    }

    @Override
    protected void initView() {
        LinearLayout linearLayout = (LinearLayout)
                rootView.findViewById(R.id.ll_parent);
        linearLayout.setBackgroundColor(getContext().getResources().getColor(R.color.common_background));
        searchEditText = (CommonSearchEditTextView)
                rootView.findViewById(R.id.search_edit_text);
        emptySearchView = rootView.findViewById(R.id.empty_search);
        emptySearchTextView = (TextView)
                rootView.findViewById(R.id.tv_empty_search);
        recyclerView = (RecyclerView)
                rootView.findViewById(R.id.rv);
        swipeRefreshLayout = (VpSwipeRefreshLayout)
                rootView.findViewById(R.id.swipe_layout);
        filterTextView = (TextView)
                rootView.findViewById(R.id.tv_filter_select);
        filterLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_filter_select);
        headerLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_header);
        // pageSize is read after initAdapter and before onDataReady, so the hook already sees the
        // subclass's page size.
        setupFilter();
        setupSearchView();
        initAdapter();
        pageSize = getPageSize();
        onDataReady();
        if (isFilterEnabled()) {
            applyBackground();
        }
    }

    protected void onDataReady() {
    }

    private void setupFilter() {
        if (!AppSessionStore.getInstance().isLoggedIn() || !isFilterEnabled() || ListUtils.isNullOrEmpty(getFilterOptions())) {
            return;
        }

        filterTextView.setVisibility(View.VISIBLE);
        filterLayout.setVisibility(View.VISIBLE);
        filterTextView.setText(getFilterText());

        filterTextView.setOnClickListener(this::onFilterTextClick);
        filterLayout.setOnClickListener(this::onFilterIconClick);
    }

    private void setupSearchView() {
        // The hint is applied only for a positive resource id, so 0 keeps the layout's own hint.
        if (getSearchHintId() > 0) {
            searchEditText.getEditText().setHint(getSearchHintId());
        }
        searchEditText.setBackVisible(View.GONE);
        searchEditText.setCancelVisible(View.VISIBLE);
        searchEditText.setSearchVisible(View.GONE);

        searchEditText.setOnSearEditTextListener(new CommonSearchEditTextView.OnSearchEditTextListener() {
            @Override
            public void onCancel() {
                clearSearch();
            }

            @Override
            public void onSearch(String keyword) {
                search(keyword);
            }

            @Override
            public void onTextChanged(CharSequence charSequence) {
                // Emptying the box hides both the list and the empty view without making a
                // request.
                if (TextUtils.isEmpty(charSequence)) {
                    searchKeyword = "";
                    recyclerView.setVisibility(View.GONE);
                    emptySearchView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBack() {
                finishSearch();
            }
        });

        // The text watcher also searches on each reported text change; an empty keyword reaches
        // search and shows the "please input" toast.
        searchEditText.setOnTextWatcher(new CommonSearchEditTextView.OnTextWatcher() {
            @Override
            public void onTextChanged(String keyword) {
                search(keyword);
            }
        });

        searchEditText.requestEditFocus();
    }

    private void onFilterTextClick(View view) {
        showFilterDialog();
    }

    private void onFilterIconClick(View view) {
        showFilterDialog();
    }

    private void showFilterDialog() {
        SelectPopupHelper.showGroupPopupSimple(getContext(), getFilterText(), getFilterOptions(), filterTextView,
                new callback.Callback<String>() {

                    @Override
                    public void call(String data) {
                        // Only a different option triggers a search, and it reuses the current
                        // keyword, so an empty keyword shows the toast instead of loading.
                        if (!TextUtils.equals(selectedFilter, data)) {
                            selectedFilter = data;
                            search(searchKeyword);
                        }
                    }
                });
    }

    private void applyBackground() {
        headerLayout.setBackgroundColor(getContext().getResources()
                .getColor(R.color.common_background));
        searchEditText.setBackground(R.color.common_background);
        searchEditText.setEditBackground(R.color.white);
    }

    public void finishSearch() {
        KeyboardUtils.hideFragmentKeyboard(this);
        finishActivity();
    }

    public void clearSearch() {
        this.searchKeyword = "";
        recyclerView.setVisibility(View.GONE);
        emptySearchView.setVisibility(View.GONE);
    }

    public void search(String keyword) {
        // The list is scrolled to the top before the keyword check, so even an empty keyword
        // resets the scroll position.
        recyclerView.scrollToPosition(0);
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(getContext(), getString(R.string.common_please_input_keywords));
        } else {
            this.searchKeyword = keyword;
            recyclerView.setVisibility(View.VISIBLE);
            this.pageIndex = 0;
            requestData();
        }
    }

    protected void requestData() {
        // When the subclass returns no request nothing loads; otherwise the presenter receives the
        // request with the current page index and size.
        if (createRequest() != null) {
            presenter.loadPage(createRequest(), pageIndex, pageSize);
        }
    }

    @Override
    public void showPage(List<E> dl, int pi, int tc) {
        bindData(dl, pi, tc);
        // A pull-to-refresh spinner still showing is stopped once the page has been bound.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract T getParam();

    protected abstract Y getExtraData();

    protected abstract int getSearchHintId();

    protected abstract int getPageSize();

    protected abstract Observable<BaseResponse<V>> createRequest();

    protected abstract void initAdapter();

    protected abstract void bindData(List<E> dl, int pi, int tc);

    public void setSearchText(String searchText) {
        // Before initView has bound the search box, this call does nothing.
        if (searchEditText != null) {
            searchEditText.getEditText().setText(searchText);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the search box before the superclass teardown; this assumes initView has run.
        searchEditText.release();
        super.onDestroy();
    }

}

/*
 * Base fragment for a paged list whose header holds a search placeholder; tapping it slides a
 * search bar into place over a second list of search results. initView looks up the views, wires
 * both adapters through RecyclerViewHelper, adds the header to the main adapter and requests the
 * first page through the subclass's loadData. Each non-empty text change calls searchRemote, and
 * the subclass hands pages back through updateEmptyState and updateSearchResults. Entering and
 * leaving search both go through runSearchAnimation and share topOffset and cancelWidth, which are
 * measured only on entry. While search is open, a back press closes search instead of finishing.
 */
package com.common.base.base.base;


import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.Presenter;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;
import com.common.base.view.widget.VpSwipeRefreshLayout;
import com.common.base.view.widget.business.search.CommonSearchEditTextView;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.ViewAnimations;

import java.util.ArrayList;
import java.util.List;

/**
 * 带搜索功能Fragment基类
 * T-Presenter
 * V-列表数据类型
 */
public abstract class BaseSearchFragment<T extends Presenter, V> extends BaseFragment<T> {
    protected RelativeLayout titleLayout;
    protected RecyclerView recyclerView;
    protected VpSwipeRefreshLayout swipeRefreshLayout;
    protected TextView emptyText;
    protected LinearLayout emptyContainer;
    protected LinearLayout rightContainer;
    /**
     * Backing list handed to createAdapter; onLoadMore takes the next page offset from its size,
     * and item clicks index into it.
     */
    protected List<V> dataList = new ArrayList<>();
    protected LinearLayout searchContainer;
    protected LinearLayout titleContainer;
    protected CommonSearchEditTextView searchEditText;
    protected TextView cancelView;
    protected RecyclerView searchRecyclerView;
    /**
     * Backing list for the search adapter; it is cleared when the query becomes empty or search is
     * cancelled.
     */
    protected List<V> searchResults = new ArrayList<>();
    protected BaseRecyclerViewAdapter<V> adapter;
    protected BaseRecyclerViewAdapter<V> searchAdapter;
    protected FrameLayout listSearchContainer;
    protected TextView emptySearchText;
    protected LinearLayout emptySearchContainer;
    /**
     * Inflated in createHeaderView and added as the main adapter's header; a click on it enters
     * search mode.
     */
    protected View headerView;
    /**
     * Offset passed to loadData: zero for the first load and for reloads, and the current dataList
     * size for each further page.
     */
    int loadedCount;
    private FrameLayout customHeaderContainer;
    private View customHeaderView;
    private LinearLayout placeholderContainer;
    /**
     * Vertical distance between the header placeholder and the search box, measured in
     * showSearchMode and reused by cancelSearch to animate back down.
     */
    int topOffset;
    /**
     * Width the cancel view grows to on entry, taken as the gap between the right edges of
     * headLayout and the search box.
     */
    int cancelWidth;
    /**
     * Last non-empty query passed to searchRemote; clearing the field does not reset it.
     */
    private String searchKeyword;

    /**
     * Most recent enter or exit animation, kept so stopAnimation can end it on stop or on an item
     * click.
     */
    private AnimatorSet animatorSet;

    /**
     * Resting color of the title container and status bar when search is closed; showHeadLayout
     * switches it to white.
     */
    private int themeColorRes = R.color.common_theme_color;
    /**
     * Color the title container and status bar blend to while search is open.
     */
    private int backgroundColorRes = R.color.common_background;
    /**
     * Cleared by showHeadLayout; when false, initView applies the white head style and
     * cancelSearch leaves the host's dark mode off.
     */
    private boolean animateEnabled = true;

    /**
     * Returns the layout resource ID for this fragment's view.
     *
     * @return the layout resource ID
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.router_activity_list_with_search;
    }

    /**
     * Order matters: onPreInit runs before any view lookup, the key listener and both adapters
     * exist before the first loadData, and onViewReady runs last, after that request has been
     * issued.
     */
    @Override
    public void initView() {
        onPreInit();
        setTitle2(getTitle());
        titleLayout = rootView.findViewById(R.id.rl_title);
        recyclerView = rootView.findViewById(R.id.rv);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_layout);
        emptyText = rootView.findViewById(R.id.tv_empty);
        emptyContainer = rootView.findViewById(R.id.empty);
        rightContainer = rootView.findViewById(R.id.ll_right);
        searchContainer = rootView.findViewById(R.id.ll_search);
        titleContainer = rootView.findViewById(R.id.ll_title);
        searchEditText = rootView.findViewById(R.id.search_edit_text);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        searchRecyclerView = rootView.findViewById(R.id.rv_search);
        listSearchContainer = rootView.findViewById(R.id.fl_list_search);
        emptySearchText = rootView.findViewById(R.id.tv_empty_search);
        emptySearchContainer = rootView.findViewById(R.id.empty_search);

        // The search box and its inner edit field get these fixed backgrounds in both head styles.
        int background = R.color.common_background;
        int shapeEdt = R.drawable.common_shape_radius_5_white;

        // With the plain head layout, the title switches to its white style and dark mode is
        // turned off on the host activity through SystemBar.
        if (!animateEnabled) {
            headLayout.setWhiteStyle();
            if (getHostActivity() != null) {
                SystemBar.DarkModeHelper.setDarkMode(getHostActivity(), false);
            }
        }

        searchEditText.setBackground(background);
        searchEditText.setEditBackground(shapeEdt);

        emptyText.setText(getEmptyHint());                    //列表空白提示
        emptySearchText.setText(getEmptySearchHint());        //搜索空白提示
        bindEditTextKeyListener();      //监听键盘事件
        setupRecyclerViews();           //建立列表点击事件和RecyclerView的Adapter

        setupSearchView();              //设置搜索相关

        // loadedCount is still zero here, so the first request asks for offset 0 and getPageSize
        // items (10 by default).
        loadData(loadedCount, getPageSize());
        onViewReady();
    }

    /**
     * 监听EditText键盘事件
     */
    private void bindEditTextKeyListener() {
        // If the widget has no edit field, back keys typed into it are not intercepted.
        if (searchEditText.getEditText() != null) {
            searchEditText.getEditText().setOnKeyListener(this::onSearchKey);
        }
    }

    /**
     * EditText键盘事件
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        //返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed for both down and up events so it is not handled twice; only the up
            // event closes search or finishes, through hideAndFinish.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                hideAndFinish();
            }
            return true;
        }
        return false;
    }

    /**
     * 创建头部视图
     */
    private void createHeaderView() {
        //生成自定义头部，添加到headerView中
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.router_header_search, null);
        // Subclasses may supply an extra view through createCustomHeaderView; null leaves the
        // container empty.
        customHeaderContainer = headerView.findViewById(R.id.fl_custom_header);
        customHeaderView = createCustomHeaderView();
        if (customHeaderView != null) {
            customHeaderContainer.addView(customHeaderView);
        }//end if
        placeholderContainer = headerView.findViewById(R.id.ll_search_placeholder);
        TextView searchHint = headerView.findViewById(R.id.tv_seaerch_hint);
        TextViewUtils.setTextOrEmptyValue(searchHint, getSearchHint());

        //灰色样式
        if (isLightHeader()) {
            // Light header: a fixed light placeholder background, a white header and the
            // third-class font color for the hint; otherwise the layout's own colors stay.
            placeholderContainer.setBackgroundColor(Color.parseColor("#f5f5f5"));
            headerView.setBackgroundColor(Color.WHITE);
            searchHint.setTextColor(getResources().getColor(R.color.common_font_third_class));
        }
        headerView.setOnClickListener(this::onHeaderClicked);
        // The header is added to the main adapter only, so it scrolls with the list and never
        // appears in search results; adapter must already exist, which is why this runs at the end
        // of setupRecyclerViews.
        adapter.addHeaderView(headerView);
    }

    /**
     * 进入搜索模式：显示搜索框，动画结束时弹出键盘
     */
    private void showSearchMode() {
        // The search bar becomes visible at once; the animation then moves it from the
        // placeholder's height up to its own place.
        searchContainer.setVisibility(View.VISIBLE);

        if (getHostActivity() != null) {
            SystemBar.DarkModeHelper.setDarkMode(getHostActivity(), false);
        }

        int[] location1 = new int[2];      //用作获取初始的搜索文本的位置
        int[] location2 = new int[2];      //用作获取结束不带标题栏的高度用的

        placeholderContainer.getLocationInWindow(location1);        //初始位置的坐标
        searchEditText.getLocationInWindow(location2);
        // Example: placeholder at y=300 and search box at y=60 in the window give topOffset 240,
        // so the box starts 240 px lower, over the placeholder.
        topOffset = Math.abs(location1[1] - location2[1]); //计算出top位移值
        // cancelWidth is the space right of the search box inside headLayout; the cancel view
        // widens from 0 to this value during entry.
        cancelWidth = Math.abs(headLayout.getRight() - searchEditText.getRight());

        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) searchEditText.getLayoutParams();
        // Puts the box at the placeholder's height before the animation pulls its top margin down
        // to zero.
        titleParam.setMargins(0, topOffset, 0, 0);
        searchEditText.setLayoutParams(titleParam);

        // Margin goes topOffset to 0 while the cancel view widens 0 to cancelWidth; focus and the
        // keyboard are requested only after the 300 ms set ends.
        runSearchAnimation(topOffset, 0, 0, cancelWidth, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                searchEditText.getEditText().requestFocus();
                //弹出键盘
                KeyboardUtils.showSoftInput(searchEditText.getEditText(), getContext());
            }
        });
    }

    /**
     * Plays four animators together for 300 ms: the search box margin from to, the cancel width
     * fromCancel to toCancel, the alpha of listSearchContainer, and a color blend for the title
     * and status bar. Direction comes from from > to: entering (margin shrinking) blends theme to
     * background color and fades the container in from 0 to 1, while leaving does the reverse;
     * equal values take the leaving branch.
     */
    private void runSearchAnimation(int from, int to, int fromCancel, int toCancel, Animator.AnimatorListener listener) {
        // In both directions maxValue is the entry offset, letting updateSearchMargin pull the
        // title bar up by exactly the distance travelled.
        int maxValue = (from > to) ? from : to;
        ValueAnimator moveUpAnim = ValueAnimator.ofInt(from, to);
        moveUpAnim.addUpdateListener(animation -> updateSearchMargin(maxValue, animation));

        ValueAnimator cancelWidthAnim = ValueAnimator.ofInt(fromCancel, toCancel);
        cancelWidthAnim.addUpdateListener(animation -> updateCancelWidth(animation));

        int statusFrom, statusTo;
        int headerAlphaFrom, headerAlphaTo;
        if (from > to) {
            statusFrom = getResources().getColor(themeColorRes);
            statusTo = getResources().getColor(backgroundColorRes);
            headerAlphaFrom = 0;
            headerAlphaTo = 1;
        } else {
            statusFrom = getResources().getColor(backgroundColorRes);
            statusTo = getResources().getColor(themeColorRes);
            headerAlphaFrom = 1;
            headerAlphaTo = 0;
        }

        ObjectAnimator headerAnimator = ViewAnimations.ofAlpha(listSearchContainer, headerAlphaFrom, headerAlphaTo);

        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                statusFrom, statusTo);
        colorAnimator.addUpdateListener(this::updateStatusBarColor);
        AnimatorSet set = new AnimatorSet();
        set.play(moveUpAnim).with(cancelWidthAnim).with(headerAnimator).with(colorAnimator);
        set.setDuration(300);
        if (listener != null) {
            set.addListener(listener);
        }//end if
        set.start();
        // Kept for stopAnimation; starting a new set does not end an earlier one.
        this.animatorSet = set;
    }

    /**
     * 动画执行结束后，隐藏并清空EditText中的内容，恢复原始高度
     */
    private void cancelSearch() {
        //隐藏搜索结果提示
        searchResults.clear();
        // Results are cleared and hidden at once, before the exit animation starts.
        searchAdapter.notifyDataSetChanged();
        searchRecyclerView.setVisibility(View.GONE);

        // Reverse of showSearchMode using the values from the last entry: margin 0 to topOffset
        // and cancel width cancelWidth to 0; if search was never entered both are 0 and nothing
        // moves.
        runSearchAnimation(0, topOffset, cancelWidth, 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the bar is no longer VISIBLE, hideAndFinish stops treating search as open
                // and finishes on the next back press.
                searchContainer.setVisibility(View.INVISIBLE);
                if (getHostActivity() != null && animateEnabled) {
                    SystemBar.DarkModeHelper.setDarkMode(getHostActivity(), true);
                }

                searchEditText.getEditText().setText("");               //清空输入框中的内容，所有的变化要发生在动画以外
                KeyboardUtils.hideFragmentKeyboard(BaseSearchFragment.this);
                LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) searchEditText.getLayoutParams();
                titleParam.setMargins(0, 0, 0, 0);
                searchEditText.setLayoutParams(titleParam);
                LinearLayout.LayoutParams cancelParam = (LinearLayout.LayoutParams) cancelView.getLayoutParams();
                // The hidden bar is left in its full layout, with zero margin and the cancel view
                // at cancelWidth, as it was when last measured.
                cancelParam.width = cancelWidth;
                cancelView.setLayoutParams(cancelParam);
            }
        });
    }

    /**
     * ArgbEvaluator yields a blended color int each frame; it is applied to both the title
     * container and the host window's status bar.
     */
    private void updateStatusBarColor(ValueAnimator animator) {
        int animatedValue = (int) animator.getAnimatedValue();
        titleContainer.setBackgroundColor(animatedValue);
        if (getHostActivity() != null) {
            getHostActivity().getWindow().setStatusBarColor(animatedValue);
        }
    }

    /**
     * Moves the search box down by the animated value and the title layout up by maxValue minus
     * it. Example with maxValue 240: at value 240 the title has margin 0, and at 0 it has -240,
     * pushed fully out of view above.
     */
    private void updateSearchMargin(int maxValue, ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) searchEditText.getLayoutParams();
        titleParam.setMargins(0, animatedValue, 0, 0);
        searchEditText.setLayoutParams(titleParam);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.topMargin = animatedValue - maxValue;      //这个位移需要和开始的位移保持一致
        titleLayout.setLayoutParams(layoutParams);
    }

    /**
     * Each frame sets the cancel view's width directly in pixels.
     */
    private void updateCancelWidth(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        LinearLayout.LayoutParams cancelParam = (LinearLayout.LayoutParams) cancelView.getLayoutParams();
        cancelParam.width = animatedValue;
        cancelView.setLayoutParams(cancelParam);
    }

    /**
     * end() jumps the set to its final values and still fires onAnimationEnd, so the keyboard or
     * teardown listener runs instead of being skipped.
     */
    private void stopAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

    private void setupRecyclerViews() {
        // Tapping the overlay container or the cancel view both leave search mode.
        listSearchContainer.setOnClickListener(this::onListSearchClick);
        cancelView.setOnClickListener(this::onCancelClick);
        adapter = createAdapter(dataList);
        RecyclerViewHelper.create()
                .setupLinearVertical(getContext(), recyclerView, adapter)
                .setSwipeRefresh(swipeRefreshLayout, this::onRefresh2)
                .setOnLoadMoreListener(this::onLoadMore)
                .setOnItemClickListener(this::onAdapterItemClick);
        // createHeaderView adds to adapter, so it must follow createAdapter.
        createHeaderView();
    }

    private void setupSearchView() {
        searchEditText.setOnSearEditTextListener(new CommonSearchEditTextView.OnSearchEditTextListener() {
            @Override
            public void onCancel() {
                searchRecyclerView.setVisibility(View.GONE);
                emptySearchContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSearch(String s) {

            }

            @Override
            public void onTextChanged(CharSequence s) {
                // An emptied query hides both the result list and the empty hint and sends no
                // request.
                if (TextUtils.isEmpty(s)) {
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchRecyclerView.setVisibility(View.GONE);
                    emptySearchContainer.setVisibility(View.GONE);
                    return;
                }//end if
                // Each non-empty change sends the full current text to searchRemote.
                searchKeyword = s.toString();
                searchRemote(searchKeyword);
            }

            @Override
            public void onBack() {

            }
        });
        // The widget's own back and search buttons are hidden; search is left through the cancel
        // view, the overlay or the back key.
        searchEditText.setBackVisible(View.GONE);
        searchEditText.setSearchVisible(View.GONE);
        searchEditText.getEditText().setHint(getSearchHint());
        // searchAdapter is first assigned here, and the text listener above uses it, so it has to
        // exist before any text arrives.
        searchAdapter = createSearchAdapter(searchResults);
        RecyclerViewHelper
                .create()
                .setupLinearVertical(getContext(),
                        searchRecyclerView,
                        searchAdapter)
                .setOnItemClickListener(this::onSearchItemClick);
    }

    private void onHeaderClicked(View view) {
        showSearchMode();
    }

    private void onListSearchClick(View v) {
        cancelSearch();
    }

    private void onCancelClick(View v) {
        cancelSearch();
    }

    private void onRefresh2() {
        reloadData();
    }

    /**
     * The next page starts at the current item count. Example: with 20 items loaded and page size
     * 10, loadData receives offset 20 and count 10.
     */
    private void onLoadMore() {
        loadedCount = dataList.size();
        loadData(loadedCount, getPageSize());
    }

    /**
     * Positions at or beyond dataList's size are ignored; any running animation is ended before
     * the subclass handles the item.
     */
    private void onAdapterItemClick(int pos, View view) {
        if (dataList.size() <= pos) {
            return;
        }//end if
        stopAnimation();
        onItemSelected(pos, dataList.get(pos));
    }

    /**
     * Same bounds check against searchResults; the keyboard is also hidden before the subclass
     * handles the result.
     */
    private void onSearchItemClick(int pos, View view) {
        if (searchResults.size() <= pos) {
            return;
        }//end if
        stopAnimation();
        KeyboardUtils.hideFragmentKeyboard(this);
        this.onSearchItemSelected(pos, searchResults.get(pos));
    }

    /**
     * Hook run at the end of initView, after the first loadData call.
     */
    protected void onViewReady() {

    }

    /**
     * Hook run first in initView, before any view is looked up.
     */
    protected void onPreInit() {

    }

    protected abstract String getTitle();

    protected abstract String getEmptyHint();

    /**
     * Page size for every loadData call; 10 unless overridden.
     */
    protected int getPageSize() {
        return 10;
    }

    /**
     * Optional view placed in the list header's custom container; null adds nothing.
     */
    public View createCustomHeaderView() {
        return null;
    }

    protected abstract String getSearchHint();

    protected abstract void onItemSelected(int pos, V item);

    protected abstract String getEmptySearchHint();

    protected abstract void onSearchItemSelected(int pos, V item);

    /**
     * 创建的适配器不能为空
     *
     * @param dataList 列表的数据
     */
    @NonNull
    protected abstract BaseRecyclerViewAdapter<V> createAdapter(List<V> dataList);

    /**
     * 创建的适配器不能为空
     *
     * @param dataList 搜索的时候需要的数据
     */
    @NonNull
    protected abstract BaseRecyclerViewAdapter<V> createSearchAdapter(List<V> dataList);

    /**
     * 远程搜索
     */
    protected abstract void searchRemote(String searchResult);

    /**
     * 加载列表数据
     */
    protected abstract void loadData(int loadedCount, int maxResult);

    /**
     * Adds the page to the main adapter through addPageData and shows the empty container when
     * that call reports no data.
     */
    public void updateEmptyState(List<V> result, int from, int pageSize) {
        boolean hasData = adapter.addPageData(from, pageSize, result);
        if (hasData) {
            emptyContainer.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
        }//end if
    }

    /**
     * Adds a page of results to the search adapter; when addPageData reports no data, the
     * empty-search hint is set again and shown and the result list is hidden.
     */
    public void updateSearchResults(List<V> result, int from, int pageSize) {
        boolean hasData = searchAdapter.addPageData(from, pageSize, result);
        if (hasData) {
            searchRecyclerView.setVisibility(View.VISIBLE);
            emptySearchContainer.setVisibility(View.GONE);
        } else {
            emptySearchText.setText(getEmptySearchHint());
            emptySearchContainer.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.GONE);
        }//end if
    }

    /**
     * Override to return true for the light header style used in createHeaderView.
     */
    public boolean isLightHeader() {
        return false;
    }

    @Override
    public BaseRecyclerViewAdapter<V> getRecyclerAdapter() {
        return adapter;
    }

    /**
     * Also stops the pull-to-refresh spinner; the null check covers calls made before initView.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Releases the search widget before the base class tears down.
     */
    @Override
    public void onDestroy() {
        searchEditText.release();
        super.onDestroy();
    }

    /**
     * Ending the animation on stop lets its end listener finish, either focusing with the keyboard
     * or hiding the bar, instead of leaving it midway.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopAnimation();
    }

    /**
     * Sets head right view.
     *
     * @param rightView the right view
     */
    @Override
    public void setHeadRightView(View rightView) {
        // Replaces any earlier right-side view, so only one is kept.
        rightContainer.removeAllViews();
        rightContainer.addView(rightView);
    }

    /**
     * Selects the plain head style: no switch back to dark mode after search and a white resting
     * color for the title and status bar; it must be called before initView for initView's style
     * branch to apply.
     */
    @Override
    public void showHeadLayout() {
        animateEnabled = false;
        themeColorRes = R.color.common_white;
    }

    /**
     * Restarts paging from offset 0 and runs onLoadReset before the request.
     */
    protected void reloadData() {
        loadedCount = 0;
        onLoadReset();
        loadData(loadedCount, getPageSize());
    }

    protected void onLoadReset() {

    }

    /**
     * Returns the last non-empty query, which clearing the field does not reset.
     */
    public String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * While search is open, back closes search and hides the keyboard instead of finishing;
     * otherwise the base behavior runs.
     */
    @Override
    protected void hideAndFinish() {
        if (searchContainer.getVisibility() == View.VISIBLE) {
            cancelSearch();
            KeyboardUtils.hideFragmentKeyboard(this);
        } else {
            super.hideAndFinish();
        }
    }
}

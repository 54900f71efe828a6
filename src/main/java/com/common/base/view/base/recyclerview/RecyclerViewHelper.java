/*
 * Connects a RecyclerView to an AbRecyclerViewAdapter in one call and returns a configurator for
 * chained extra settings. Each setup method creates a new RecyclerViewConfigurator holding the
 * view and the adapter. It applies a layout manager (vertical list, horizontal list or grid, or
 * none for setupAdapter) plus a DefaultItemAnimator, and sets the adapter last. The configurator
 * then forwards click, long-click, load-more and swipe-refresh settings to the adapter.
 * setupSimple differs: it takes any RecyclerView.Adapter and returns nothing.
 */
package com.common.base.view.base.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.base.R;

public class RecyclerViewHelper {

    /**
     * Instances are obtained through create().
     */
    private RecyclerViewHelper() {
    }

    public static RecyclerViewHelper create() {
        return new RecyclerViewHelper();
    }

    /**
     * Sets no layout manager. The caller must have set one on the view already, or add one through
     * setLayoutManager2, before items can be laid out.
     */
    public RecyclerViewConfigurator setupAdapter(RecyclerView recyclerView, AbRecyclerViewAdapter adapter) {
        RecyclerViewConfigurator configurator = new RecyclerViewConfigurator();
        configurator.recyclerView = recyclerView;
        configurator.adapter = adapter;
        configurator.recyclerView.setAdapter(configurator.adapter);

        return configurator;
    }

    public RecyclerViewConfigurator setupLinearVertical(Context context, RecyclerView recyclerView, AbRecyclerViewAdapter adapter) {
        RecyclerViewConfigurator configurator = new RecyclerViewConfigurator();
        configurator.recyclerView = recyclerView;
        configurator.adapter = adapter;
        // The false argument means the layout is not reversed, so the first item sits at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        configurator.recyclerView.setLayoutManager(layoutManager);
        configurator.recyclerView.setItemAnimator(new DefaultItemAnimator());
        configurator.recyclerView.setAdapter(configurator.adapter);

        return configurator;
    }

    public RecyclerViewConfigurator setupLinearHorizontal(Context context, RecyclerView recyclerView, AbRecyclerViewAdapter adapter) {
        RecyclerViewConfigurator configurator = new RecyclerViewConfigurator();
        configurator.recyclerView = recyclerView;
        configurator.adapter = adapter;
        // An IndexOutOfBoundsException raised during layout is printed rather than thrown on. That
        // layout pass ends early instead of ending the app.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        configurator.recyclerView.setLayoutManager(layoutManager);
        configurator.recyclerView.setItemAnimator(new DefaultItemAnimator());
        configurator.recyclerView.setAdapter(configurator.adapter);

        return configurator;
    }

    public RecyclerViewConfigurator setupGrid(Context context, RecyclerView recyclerView, AbRecyclerViewAdapter adapter, int span) {
        RecyclerViewConfigurator configurator = new RecyclerViewConfigurator();
        configurator.recyclerView = recyclerView;
        configurator.adapter = adapter;
        // span is the number of columns per row and must be at least 1, because GridLayoutManager
        // rejects smaller values.
        GridLayoutManager layoutManager = new GridLayoutManager(context, span);
        configurator.recyclerView.setLayoutManager(layoutManager);
        configurator.recyclerView.setItemAnimator(new DefaultItemAnimator());
        configurator.recyclerView.setAdapter(configurator.adapter);

        return configurator;
    }


    public void setupSimple(Context context, RecyclerView rv, RecyclerView.Adapter adapter) {
        // The one-argument LinearLayoutManager is vertical and not reversed. No item animator is
        // set here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

    }


    /**
     * recyclerview配置器
     */
    public class RecyclerViewConfigurator {
        /**
         * Filled in by the outer setup methods right after construction. Every method below uses
         * these fields, so a configurator is only usable when it comes from those methods.
         */
        private RecyclerView recyclerView;
        private AbRecyclerViewAdapter adapter;

        public RecyclerViewConfigurator addItemDecoration(RecyclerView.ItemDecoration itemDecoration)
        {
            recyclerView.addItemDecoration(itemDecoration);
            return this;
        }

        /**
         * Replaces the DefaultItemAnimator installed by the setup method.
         */
        public RecyclerViewConfigurator setItemAnimator2(RecyclerView.ItemAnimator animator)
        {
            recyclerView.setItemAnimator(animator);
            return this;
        }

        /**
         * Replaces the layout manager chosen by the setup method. This is the way to give one to a
         * view wired through setupAdapter.
         */
        public RecyclerViewConfigurator setLayoutManager2(RecyclerView.LayoutManager manager)
        {
            recyclerView.setLayoutManager(manager);
            return this;
        }

        /**
         * 添加特殊事件
         *
         * @param listener
         * @return
         */
        public RecyclerViewConfigurator setOnItemClickListener(OnItemClickListener listener) {
            adapter.setOnItemClickListener(listener);
            return this;
        }

        public RecyclerViewConfigurator setOnItemLongClickListener(OnItemLongClickListener listener) {
            adapter.setOnItemLongClickListener(listener);
            return this;
        }

        /**
         * 设置加载更多
         */
        public RecyclerViewConfigurator setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            // The adapter also receives the RecyclerView, so it can watch that view for load-more.
            adapter.attachLoadMore(onLoadMoreListener, recyclerView);
            return this;
        }

        public RecyclerViewConfigurator setSwipeRefresh(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
            // Applies the app's main color to the refresh spinner, then hands the layout to the
            // adapter.
            refreshLayout.setColorSchemeResources(R.color.common_main_color);
            refreshLayout.setOnRefreshListener(listener);

            adapter.setRefreshLayout(refreshLayout);
            return this;
        }
    }
}

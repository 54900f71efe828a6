/*
 * Connects a RecyclerView to a vlayout VirtualLayoutManager and one DelegateAdapter, then lets
 * callers stack sub-adapters onto it in order. A load-more footer and a swipe-refresh hook can
 * optionally be added. The Builder owns the DelegateAdapter it creates, and sub-adapters show in
 * the order they are added. The footer and the refresh layout can be set in either order:
 * whichever comes second passes the refresh layout to the footer, which then skips paging while a
 * refresh is running.
 */
package com.common.base.view.base.vlayout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.view.base.recyclerview.OnLoadMoreListener;

/**
 * @Description:  DelegateAdapter帮助类
 */

public class DelegateAdapterHelper {


    private DelegateAdapterHelper() { }



    public static class Builder{
        private RecyclerView recyclerView;
        private DelegateAdapter delegateAdapter;
        private LoadMoreDelegateAdapter loadMoreAdapter;
        private SwipeRefreshLayout refreshLayout;
        /**
         * Replaces the view's layout manager and adapter at once, so any adapter already set on
         * the RecyclerView is dropped. Every later call on this Builder edits the DelegateAdapter
         * built here.
         */
        private Builder(@NonNull RecyclerView recyclerView){
            this.recyclerView = recyclerView;
            VirtualLayoutManager  mLayoutManager  = new VirtualLayoutManager(this.recyclerView.getContext());
           recyclerView.setLayoutManager(mLayoutManager);
            delegateAdapter = new DelegateAdapter(mLayoutManager, true);
            this.recyclerView.setAdapter(delegateAdapter);
        }

        
        /**
         * Each call builds a fresh layout manager and DelegateAdapter, so calling it twice on one
         * RecyclerView discards the first setup.
         */
        public static Builder of(RecyclerView recyclerView){

            return new Builder(recyclerView);
        }

        public Builder add(DelegateAdapter.Adapter adapter){
            delegateAdapter.addAdapter(adapter);
            return this;
        }
        /**
         * Moves an adapter rather than duplicating it: one already present (matched by identity)
         * is removed first, and the index then counts positions after that removal. Example: with
         * [A, B, C], insertAdapter(2, A) removes A to get [B, C], then inserts at 2, giving [B, C,
         * A].
         */
        public Builder insertAdapter(int index ,DelegateAdapter.Adapter adapter){

            for (int i = 0; i < delegateAdapter.getAdaptersCount(); i++) {
                if(delegateAdapter.findAdapterByIndex(i) == adapter){
                    delegateAdapter.removeAdapter(adapter);
                    break;
                }
            }
            delegateAdapter.addAdapter(index,adapter);
            return this;
        }

        /**
         * Compares by reference, not equals, and returns -1 when the adapter is not in the
         * DelegateAdapter.
         */
        public int indexOf(DelegateAdapter.Adapter adapter){


            for (int i = 0; i < delegateAdapter.getAdaptersCount(); i++) {
                if(delegateAdapter.findAdapterByIndex(i) == adapter){
                    return i;
                }
            }
            return -1;

        }

        public DelegateAdapter.Adapter getAdapter(int index){
            return delegateAdapter.findAdapterByIndex(index);
        }

        /**
         * Null until addLoadMore, addLoadMoreWithHint or setLoadMoreAdapter has received a footer.
         */
        public LoadMoreDelegateAdapter getLoadMoreAdapter(){
            return loadMoreAdapter;
        }

        /**
         * A null context returns the Builder unchanged with no footer. Otherwise the footer gets a
         * scroll listener on this RecyclerView and is appended after the adapters added so far.
         */
        public Builder addLoadMore(Context context, OnLoadMoreListener loadMoreListener) {

            if(context == null){
                return this;
            }
            LoadMoreDelegateAdapter loadMoreDelegateAdapter = LoadMoreDelegateAdapter.create(context);
            loadMoreDelegateAdapter.attachLoadMore(recyclerView,loadMoreListener);
            setLoadMoreAdapter(loadMoreDelegateAdapter);
            return this;
        }

        public Builder addLoadMoreWithHint(Context context, OnLoadMoreListener loadMoreListener) {

            if(context == null){
                return this;
            }
            LoadMoreDelegateAdapter loadMoreDelegateAdapter = LoadMoreDelegateAdapter.create(context);
            // Set before the footer is first bound; an empty text would make it fall back to its
            // default string.
            loadMoreDelegateAdapter.setLoadingText(AppSessionStore.getInstance().getStringById(R.string.common_load_more_home));
            loadMoreDelegateAdapter.attachLoadMore(recyclerView,loadMoreListener);
            setLoadMoreAdapter(loadMoreDelegateAdapter);
            return this;
        }

        /**
         * A null footer is ignored. If setRefreshListener ran earlier, its refresh layout is
         * handed on here; setRefreshListener covers the opposite order.
         */
        public Builder setLoadMoreAdapter(LoadMoreDelegateAdapter loadMoreAdapter){


            if(loadMoreAdapter != null){
                this.loadMoreAdapter = loadMoreAdapter;
                delegateAdapter.addAdapter(this.loadMoreAdapter);
                if(this.refreshLayout!=null){
                    this.loadMoreAdapter.setRefreshLayout(refreshLayout);
                }

            }

            return this;
        }


        public Builder setRefreshListener(@NonNull SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {

            this.refreshLayout = refreshLayout;
            refreshLayout.setColorSchemeResources(R.color.common_main_color);
            refreshLayout.setOnRefreshListener(onRefreshListener);

            if(loadMoreAdapter != null  ){
                loadMoreAdapter.setRefreshLayout(this.refreshLayout);
            }
            return this;
        }
    }
}

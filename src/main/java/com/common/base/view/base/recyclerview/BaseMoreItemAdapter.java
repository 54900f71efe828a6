/*
 * Turns BaseRecyclerViewAdapter into a base for adapters whose data rows all come from registered
 * delegates. It turns the single-layout hooks into empty stubs and makes subclasses supply the
 * type and position mapping.
 */
package com.common.base.view.base.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 统一管理item的布局
 */
public abstract class BaseMoreItemAdapter extends BaseRecyclerViewAdapter {

    public BaseMoreItemAdapter(Context context, @NonNull List data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        // 0 means no layout. It stands in for the single-layout path that delegate-based
        // subclasses do not use.
        return 0;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        // onCreateViewHolder calls this only when no delegate is registered.
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected abstract int getSubItemViewType(int position);

    @Override
    protected abstract int getSubItemPosition(int viewType, int position);

}

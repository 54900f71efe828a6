/*
 * Shows a list of IListModel items as rows of a single text, one row per item name. The base
 * adapter asks for a layout, a holder and a binding step, and this class answers with one item
 * layout, a holder that caches its tv_name TextView, and a bind that fills that view from data at
 * each position.
 */
package com.galdalix.expert.others.tools.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.model.cases.IListModel;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.galdalix.expert.others.R;

import java.util.List;

public class CustomListAdapter extends BaseRecyclerViewAdapter<IListModel> {

    public CustomListAdapter(Context context, @NonNull List<IListModel> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ohters_item_single_text;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new SingleTextHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder here builds only SingleTextHolder instances.
        SingleTextHolder mHolder = (SingleTextHolder) viewHolder;
        TextViewUtils.setTextOrEmptyValue(mHolder.textView, data.get(position).getItemName());
        bindItemClick(position, mHolder.itemView);
    }

    static class SingleTextHolder extends RecyclerView.ViewHolder {
        TextView textView;

        SingleTextHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, so each bind reuses it without searching
            // the item view again.
            textView = itemView.findViewById(R.id.tv_name);
        }
    }
}

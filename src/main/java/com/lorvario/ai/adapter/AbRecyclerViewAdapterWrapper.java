/*
 * Delegates view creation, binding, view types and item count to the wrapped adapter. It relays
 * the wrapped adapter's change notifications through an observer registered in the constructor, so
 * positions match one for one, with no offset.
 */
package com.lorvario.ai.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.view.base.recyclerview.AbRecyclerViewAdapter;

/**
 * Lets any RecyclerView adapter (a vlayout section) stand where an AbRecyclerViewAdapter is asked
 * for: rows, types and changes are the wrapped adapter's.
 */
public class AbRecyclerViewAdapterWrapper<VH extends RecyclerView.ViewHolder> extends AbRecyclerViewAdapter {
    private final RecyclerView.Adapter<VH> adapter;

    public AbRecyclerViewAdapterWrapper(RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
        // Registered once per wrapper and never removed here, so the wrapped adapter keeps
        // notifying this wrapper for as long as it lives. Payload changes reach onItemRangeChanged
        // through the library's default overload and are relayed without the payload.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Forwarded as a move of one item from fromPosition to toPosition; itemCount is
                // not passed on.
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because the holders this adapter binds came from the wrapped
        // adapter's onCreateViewHolder, which returns VH.
        adapter.onBindViewHolder((VH) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}

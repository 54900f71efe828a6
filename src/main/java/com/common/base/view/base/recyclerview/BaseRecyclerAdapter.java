/*
 * Holds a list of items and builds view holders for one item type. onCreateViewHolder keeps the
 * first Context it is given, inflates getLayoutId() into the parent without attaching it, and
 * hands the root view to the subclass's createViewHolder. Subclasses then fill rows in
 * bindViewHolder. getItemCount treats a null list as empty. A single OnItemClickListener is
 * stored, and setOnClickListeners attaches it to child views only if it was set before binding.
 */
package com.common.base.view.base.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> {

    protected List<T> items;

    protected Context context;

    private OnItemClickListener onItemClickListener;


    public BaseRecyclerAdapter(List<T> list) {
        this.items = list;
    }


    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder createViewHolder(View rootView);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // Only the first context is kept. Later calls still inflate with the context passed in,
        // but subclasses read this field while binding.
        if (this.context == null) {
            this.context = context;
        }

        return createViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * set onItemClick listener
     *
     * @param position position
     * @param views    childrenViews of item
     */
    protected final void setOnClickListeners(final int position, View... views) {
        // With no listener set, nothing is attached, and the views keep any click listener they
        // already had.
        if (onItemClickListener != null) {
            for (View view : views) {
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
     * interface exported
     *
     * @param l OnItemClickListener
     */
    public final void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

}

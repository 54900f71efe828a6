/*
 * Base class for vlayout DelegateAdapter sections backed by a list. Subclasses supply the layout
 * id, view holder factory, binding, view type and LayoutHelper. This class inflates rows with the
 * stored context, counts items (a null list counts as zero) and delegates binding. Clicks come in
 * two forms: setClickListeners captures the bound position, while setHolderClickListeners reads
 * the holder's adapter position at click time. Both report the clicked view's id and the position
 * to one OnDelegateItemClickListener. removeItem edits the list and sends the matching
 * notifications.
 */
package com.common.base.view.base.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public abstract class BaseDelegateAdapter<K> extends DelegateAdapter.Adapter {

    protected Context context;
    protected List<K> items;
    protected LayoutHelper layoutHelper;
    protected OnDelegateItemClickListener listener;

    public BaseDelegateAdapter(Context context, List<K> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract RecyclerView.ViewHolder createViewHolder(View rootView);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * provide the layoutHelper of this adapter
     */
    public abstract LayoutHelper createLayoutHelper();

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        // The helper is kept in a field so that subclasses can configure the same instance that
        // vlayout uses.
        layoutHelper = createLayoutHelper();
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    public void setOnItemClickListener(OnDelegateItemClickListener l) {
        this.listener = l;
    }

    private void onItemClick(int position, View v) {
        if (listener != null) {
            // The view id comes first, so one callback can tell which child of the row was tapped.
            listener.onItemClick(v.getId(), position);
        }
    }

    private void onViewHolderClick(RecyclerView.ViewHolder holder, View v) {
        // The position is read when the click happens, so it follows later insertions and
        // removals. This method relies on the listener check done in setHolderClickListeners.
        listener.onItemClick(v.getId(), holder.getAdapterPosition());
    }

    /**
     * Returns true only when the removal empties the list. A removal that leaves items, or an
     * out-of-range position, returns false.
     */
    public boolean removeItem(int position) {
        // Positions at or beyond the size are ignored.
        if (items.size() > position) {
            items.remove(position);

            if (items.size() == 0) {
                notifyDataSetChanged();
                return true;
            } else {
                // Rows after the removed one shift up by one. For example, with 5 items, removing
                // position 1 leaves 4, and rows 1 to 3 are marked changed so their bound positions
                // refresh.
                notifyItemRemoved(position);
                if (position != items.size())//移除最后一个,下面的position和之前一样,没必要才更新
                {
                    notifyItemRangeChanged(position, items.size() - position);
                }
            }
        }

        return false;
    }

    /**
     * set click listener
     *
     * @param position item position
     * @param views    v
     */
    protected void setClickListeners(final int position, View... views) {

        for (View view : views) {
            // Null views are skipped. Listeners are attached even when no item listener is set
            // yet, because onItemClick checks for it at click time.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position, v);
                    }
                });
            }
        }
    }

    /**
     * 通过ViewHolder设置点击事件
     *
     * @param holder
     * @param views
     */
    protected final void setHolderClickListeners(final RecyclerView.ViewHolder holder, View... views) {
        // If there is no listener at binding time, nothing is attached, so a listener set later
        // has no effect on rows that are already bound.
        if (listener == null || holder == null || views == null) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewHolderClick(holder, v);
                }
            });
        }
    }

    /**
     * Subclasses must give their rows a view type, because vlayout shares one RecyclerView among
     * several adapters.
     */
    @Override
    public abstract int getItemViewType(int position);

    public interface OnDelegateItemClickListener {
        /**
         * recyclerview点击事件
         *
         * @param viewId   对应的viewID
         * @param position 对应的位置
         */
        void onItemClick(int viewId, int position);
    }
}

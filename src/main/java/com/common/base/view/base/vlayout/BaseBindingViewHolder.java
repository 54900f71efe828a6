package com.common.base.view.base.vlayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A row holder that keeps the row's view binding.
 */
public class BaseBindingViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
    public final B binding;

    public BaseBindingViewHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

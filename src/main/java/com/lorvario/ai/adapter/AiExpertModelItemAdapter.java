/*
 * Renders a linear vlayout section of model items, each showing only an image and a selection
 * marker. The base class's createBindingViewHolder path inflates the binding, onBindItemViewHolder
 * fills it, and setClickListeners wires taps by position. The item count tolerates a null or empty
 * list.
 */
package com.lorvario.ai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.util.ImageLoader;
import com.common.base.view.base.vlayout.BaseBindingDelegateAdapter;
import com.common.base.view.base.vlayout.BaseBindingViewHolder;
import com.lorvario.ai.R;
import com.lorvario.ai.databinding.AiAdapterExpertModelListItemBinding;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ListUtils;

import java.util.List;

public class AiExpertModelItemAdapter extends BaseBindingDelegateAdapter<AiModelItemBean, AiAdapterExpertModelListItemBinding> {
    public AiExpertModelItemAdapter(Context context, List<AiModelItemBean> list) {
        super(context, list);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Reports 0 for a null list as well as an empty one.
        return ListUtils.isNullOrEmpty(this.items) ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 使用固定值确保 ViewType 稳定
        return R.layout.ai_adapter_expert_model_list_item;
    }

    @Override
    protected BaseBindingViewHolder<AiAdapterExpertModelListItemBinding> createBindingViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        AiAdapterExpertModelListItemBinding binding = AiAdapterExpertModelListItemBinding.inflate(layoutInflater, viewGroup, false);
        return new ExpertModelViewHolder(binding);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtils.logDebug("AiExpertModelItemAdapter size=" + items.size());
        ExpertModelViewHolder itemViewHolder = (ExpertModelViewHolder) viewHolder;
        AiAdapterExpertModelListItemBinding itemViewBinding = itemViewHolder.binding;
        // A null list or null entry returns without binding, so a recycled holder keeps its
        // previous content.
        if (ListUtils.isNullOrEmpty(this.items) || this.items.get(position) == null) {
            return;
        }
        AiModelItemBean item = items.get(position);
        ImageLoader.loadDefault(context, item.modelInfoImgUrl,
                 itemViewBinding.ivModelImage);
        // The marker follows item.isSelected, so a changed flag shows only after that row is
        // rebound.
        itemViewBinding.ivModelSelected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        setClickListeners(position, itemViewBinding.llExpertModel);
    }

    /**
     * Exists so the bind step can cast the holder and reach its typed binding.
     */
    static class ExpertModelViewHolder extends BaseBindingViewHolder<AiAdapterExpertModelListItemBinding> {

        public ExpertModelViewHolder(AiAdapterExpertModelListItemBinding binding) {
            super(binding);
        }
    }
}

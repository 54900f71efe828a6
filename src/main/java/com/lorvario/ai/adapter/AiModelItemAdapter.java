/*
 * Renders model rows with a title, a description and a head image in a linear vlayout section. The
 * base class inflates getLayoutId, createViewHolder wraps the view in a binding, and
 * onBindItemViewHolder fills it and wires taps by position. After each bind, the title's paint
 * gets a left-to-right gradient sized to the current title text.
 */
package com.lorvario.ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.util.TextViewUtils;
import com.common.base.util.ImageLoader;
import com.common.base.view.base.vlayout.BaseDelegateAdapter;
import com.lorvario.ai.R;
import com.lorvario.ai.databinding.AiAdapterModelListItemBinding;
import com.galbetra.android.lib.util.ListUtils;

import java.util.List;

public class AiModelItemAdapter extends BaseDelegateAdapter<AiModelItemBean> {

    public AiModelItemAdapter(Context context, List<AiModelItemBean> data) {
        super(context, data);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_adapter_model_list_item;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        AiAdapterModelListItemBinding binding = AiAdapterModelListItemBinding.bind(itemView);
        return new ModelViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Defers entirely to the base class count.
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // 使用固定值确保ViewType稳定
        return R.layout.ai_adapter_model_list_item;
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ModelViewHolder holder = (ModelViewHolder) viewHolder;
        AiAdapterModelListItemBinding binding = holder.binding;
        // A null list or null entry returns without binding, leaving a recycled row as it was.
        if (ListUtils.isNullOrEmpty(this.items) || this.items.get(position) == null) {
            return;
        }
        AiModelItemBean item = items.get(position);

        TextViewUtils.setTextOrEmpty(binding.tvModelTitle, item.modelName);
        TextViewUtils.setTextOrEmpty(binding.tvModelContent, item.description);
        ImageLoader.loadDefault(context, item.headImgUrl,
                binding.imModelImage);
        setClickListeners(position, binding.cl);
        // Must run after the title text is set, because the gradient width is measured from that
        // text.
        this.applyGradientTitle(binding);
    }

    /**
     * 应用渐变标题色
     */
    private void applyGradientTitle(AiAdapterModelListItemBinding binding) {
        // Any exception is swallowed, so a styling failure never stops the row from binding.
        try {
            // 获取文本宽度用于渐变范围计算
            Paint paint = new Paint();
            paint.setTextSize(binding.tvModelTitle.getTextSize());
            float textWidth = paint.measureText(binding.tvModelTitle.getText().toString());

            // 创建从左到右的渐变 - 左5093FC右4DDDCC
            LinearGradient gradient = new LinearGradient(
                    0,
                    0,
                    textWidth,
                    0,
                    Color.parseColor("#5093FC"), // 左边
                    Color.parseColor("#4DDDCC"), // 右边
                    Shader.TileMode.CLAMP);

            // 应用渐变到文本画笔
            binding.tvModelTitle.getPaint().setShader(gradient);
        } catch (Exception e) {
        }
    }

    /**
     * Holds the binding created in createViewHolder so the bind step reaches views without
     * lookups.
     */
    static class ModelViewHolder extends RecyclerView.ViewHolder {
        public final AiAdapterModelListItemBinding binding;

        public ModelViewHolder(AiAdapterModelListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

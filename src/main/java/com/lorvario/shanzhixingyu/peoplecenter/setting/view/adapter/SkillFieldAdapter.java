/*
 * Binds skill fields as single-text rows that show each field's name, with the item click wired
 * through the base class on every bind.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.model.peopleCenter.SkillField;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.galdalix.expert.peoplecenter.R;

import java.util.List;

public class SkillFieldAdapter extends BaseRecyclerViewAdapter<SkillField> {

    public SkillFieldAdapter(Context context, @NonNull List<SkillField> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_item_single_text;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        return new SkillFieldHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkillFieldHolder itemHolder = (SkillFieldHolder) holder;
        // Unlike the other adapters here, there is no bounds or null check, so the list must hold
        // a non-null entry at every position that is bound.
        SkillField skillField = data.get(position);
        TextViewUtils.setTextOrEmptyValue(itemHolder.nameView, skillField.name);
        // Runs on every bind with the current position, unlike HelpAdapter, which wires its clicks
        // once at creation.
        bindItemClick(position, itemHolder.itemView);
    }

    /**
     * Holds the name view, found once by id.
     */
    static class SkillFieldHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        SkillFieldHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}

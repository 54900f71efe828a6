/*
 * Binds Question entries as single-line rows that show each question's title, with the item click
 * wired through the base class on every bind.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.model.peopleCenter.Question;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.galdalix.expert.peoplecenter.R;

import java.util.List;

public class HelpAndFeedbackAdapter extends BaseRecyclerViewAdapter<Question> {

    public HelpAndFeedbackAdapter(Context context, List<Question> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_item_help_and_feedback;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        return new HelpAndFeedbackHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bounds check runs before the cast and the lookup, so a position past the end of the
        // list returns without touching the holder.
        if (position >= data.size()) return;
        HelpAndFeedbackHolder itemHolder = (HelpAndFeedbackHolder) holder;
        Question question = data.get(position);
        // Reads the public title field directly and sets it through the TextViewUtils helper
        // rather than plain setText.
        TextViewUtils.setTextOrEmptyValue(itemHolder.titleView, question.title);
        bindItemClick(position, holder.itemView);
    }

    /**
     * Holds the title view, found once by id.
     */
    static class HelpAndFeedbackHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        HelpAndFeedbackHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}

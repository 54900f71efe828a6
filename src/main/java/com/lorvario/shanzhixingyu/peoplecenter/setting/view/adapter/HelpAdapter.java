/*
 * Binds help entries as rows that show a title and a creation time reformatted to minute
 * precision. Unlike the other adapters here, it wires the item click once, when a holder is
 * created, rather than on every bind.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.model.peopleCenter.Help;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.galbetra.android.lib.util.DateUtil;
import com.galdalix.expert.peoplecenter.R;

import java.util.List;

public class HelpAdapter extends BaseRecyclerViewAdapter<Help> {

    public HelpAdapter(Context context, @NonNull List<Help> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_item_help;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        RecyclerView.ViewHolder viewHolder = new HelpHolder(itemView);
        // The click is attached once at creation, so rebinding a recycled holder adds no further
        // listeners. The base class is given the holder rather than a fixed position.
        bindItemClickWithHolder(viewHolder, itemView);
        return viewHolder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpHolder itemHolder = (HelpHolder) holder;
        // Positions past the end of the list are skipped.
        if (data.size() > position) {
            Help help = data.get(position);
            TextViewUtils.setTextOrEmptyValue(itemHolder.questionView, help.getTitle());
            // Converts the stored time from DateUtil.dateTimeFormat to dateTimeMinuteFormat before
            // it is shown.
            TextViewUtils.setTextOrEmptyValue(itemHolder.timeView, DateUtil.convertDateFormat(help.getCreatedTime(), DateUtil.dateTimeFormat, DateUtil.dateTimeMinuteFormat));

        }
    }

    /**
     * Holds the two text views, looked up once by id.
     */
    static class HelpHolder extends RecyclerView.ViewHolder {

        TextView timeView, questionView;

        HelpHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            questionView = itemView.findViewById(R.id.tv_question);
        }
    }
}

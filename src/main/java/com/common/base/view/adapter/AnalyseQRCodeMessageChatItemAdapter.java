/*
 * Displays a list of plain strings as single-text rows. It gives BaseRecyclerViewAdapter a row
 * layout, a holder that finds the name text view, and a binder that fills that view and wires its
 * click.
 */
package com.common.base.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 解析二维码归类
 *
 */
public class AnalyseQRCodeMessageChatItemAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public AnalyseQRCodeMessageChatItemAdapter(Context context, @NonNull List<T> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_item_analyse_qrcode_message_work_chat;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        return new AnalyseQRCodeViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Positions at or beyond the data size are left unbound, so a stale position does nothing.
        if (super.data.size() > position) {
            AnalyseQRCodeViewHolder viewHolder = (AnalyseQRCodeViewHolder) holder;
            // The cast needs every element to be a String whatever T is; any other type throws
            // ClassCastException here.
            String allMessage = (String) data.get(position);
            // A null entry leaves the text view as it was, which may be text from a reused holder.
            // Its click is still bound.
            if (allMessage != null) {
                TextViewUtils.setTextOrEmptyValue(viewHolder.nameText, allMessage);
            }
            // Only the text view gets the click, and the click carries the position captured at
            // bind time.
            super.bindItemClick(position, viewHolder.nameText);
        }
    }

    static class AnalyseQRCodeViewHolder extends RecyclerView.ViewHolder {


       TextView nameText;

        AnalyseQRCodeViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name);

        }
    }
}

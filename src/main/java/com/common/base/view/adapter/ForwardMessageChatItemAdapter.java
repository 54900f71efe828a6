/*
 * Displays conversations picked as forward targets, one row each with a circular avatar and the
 * conversation name. T is bounded by AllMessage so the binder can read the profile image and name
 * straight from each element. BaseRecyclerViewAdapter supplies the row layout and the holder. This
 * adapter binds no click itself.
 */
package com.common.base.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.model.message.AllMessage;
import com.common.base.util.ImageLoader;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 转发聊天归类
 *
 */
public class ForwardMessageChatItemAdapter<T extends AllMessage> extends BaseRecyclerViewAdapter<T> {

    public ForwardMessageChatItemAdapter(Context context, @NonNull List<T> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_item_forward_message_work_chat;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        return new ForwardMessageViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The guard skips binding for positions past the end of the list instead of throwing.
        if (super.data.size() > position) {
            ForwardMessageViewHolder viewHolder = (ForwardMessageViewHolder) holder;
            T allMessage = data.get(position);
            // For a null element the holder keeps whatever avatar and name it last showed.
            if (allMessage != null) {
                // The group drawable is passed as the fallback image for loadCircleAvatar, so
                // conversations without a usable profile image still show an icon.
                ImageLoader.loadCircleAvatar(super.context, allMessage.getConversationProfileImage(),
                        R.drawable.iv_chat_team_group, viewHolder.headImage);
                TextViewUtils.setTextOrEmptyValue(viewHolder.teamNameText, allMessage.getConversationName());
            }
        }
    }

    /**
     * Looks up both views once at creation so that binding never calls findViewById.
     */
    static class ForwardMessageViewHolder extends RecyclerView.ViewHolder {


        ImageView headImage;
        TextView teamNameText;

        ForwardMessageViewHolder(View itemView) {
            super(itemView);

            headImage = itemView.findViewById(R.id.iv_head_img);
            teamNameText = itemView.findViewById(R.id.tv_team_name);
        }
    }
}

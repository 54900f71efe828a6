/*
 * Binds the reply list shown nested inside each feedback row. Each reply shows its text, its time
 * reformatted to minute precision and, when present, its pictures, which are laid out by
 * ImageGroupUtil.ImageGroupHelper. The reply text has clickable links and copies itself to the
 * clipboard on a long press. Item clicks are wired through the base class on every bind.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.model.peopleCenter.MyCenterFeedbackReply;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.galbetra.android.lib.util.ClipboardUtils;
import com.galbetra.android.lib.util.DateUtil;
import com.galbetra.android.lib.util.ListUtils;
import com.galdalix.expert.peoplecenter.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackReplyAdapter extends BaseRecyclerViewAdapter<MyCenterFeedbackReply> {

    public FeedbackReplyAdapter(Context context, @NonNull List<MyCenterFeedbackReply> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_item_feedback_reply;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        return new FeedbackReplyHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackReplyHolder itemHolder = (FeedbackReplyHolder) holder;
        // Skips the bind when the list is null or the position is past its end.
        if (data != null && data.size() > position) {
            MyCenterFeedbackReply reply = data.get(position);
            // LinkMovementMethod makes link spans in the text respond to taps.
            itemHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // The listener is set on every bind and reads the holder's current text, so it copies
            // what this row shows at that moment.
            itemHolder.contentView.setOnLongClickListener(v -> onContentLongClick(itemHolder, v));
            itemHolder.contentView.setText(reply.getReplyContent());
            TextViewUtils.setTextOrEmptyValue(itemHolder.dateView, DateUtil.convertDateFormat(reply.getReplyTime(), DateUtil.dateTimeFormat, DateUtil.dateTimeMinuteFormat));
            // Visibility is set in both branches because a recycled holder may carry another
            // reply's state. The pictures are copied into a new ArrayList and handed to a fresh
            // helper each time.
            if (!ListUtils.isNullOrEmpty(reply.getReplyPics())) {
                itemHolder.imageGroup.setVisibility(View.VISIBLE);
                ArrayList<String> images = new ArrayList<>(reply.getReplyPics());
                ImageGroupUtil.ImageGroupHelper imageGroupHelper = new ImageGroupUtil.ImageGroupHelper();
                imageGroupHelper.showImages(context, itemHolder.imageGroup, images);
            } else {
                itemHolder.imageGroup.setVisibility(View.GONE);
            }
            bindItemClick(position, itemHolder.itemView);
        }

    }

    /**
     * Copies the text shown on screen rather than the model field, and returns false so the long
     * press is not consumed and other long-press handling can still run.
     */
    private boolean onContentLongClick(FeedbackReplyHolder holder, View v) {
        String content = holder.contentView.getText().toString();
        ClipboardUtils.copyText(context, content);
        return false;
    }

    static class FeedbackReplyHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        TextView dateView;
        LinearLayout imageGroup;

        FeedbackReplyHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_reply_content);
            dateView = itemView.findViewById(R.id.tv_reply_date);
            imageGroup = itemView.findViewById(R.id.ll_image_group);
        }
    }
}

/*
 * Binds the replies under a help detail. Each row shows the reply text with clickable links, a
 * type label and a labelled time, both chosen by the reply type, and the reply's images when there
 * are any. The labels come from string resources through AppSessionStore. A long press on the text
 * copies it to the system clipboard and shows a toast, and item clicks are wired through the base
 * class on every bind.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.init.AppSessionStore;
import com.common.base.model.peopleCenter.HelpDetail;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.galbetra.android.lib.util.DateUtil;
import com.galbetra.android.lib.util.ListUtils;
import com.galdalix.expert.peoplecenter.R;

import java.util.ArrayList;
import java.util.List;

public class HelpDetailReplyAdapter extends BaseRecyclerViewAdapter<HelpDetail.Reply> {


    public HelpDetailReplyAdapter(Context context, @NonNull List<HelpDetail.Reply> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_item_help_reply;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        return new HelpDetailReplyHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpDetailReplyHolder itemHolder = (HelpDetailReplyHolder) holder;
        // Returns early when the list is null or the position is past its end.
        if (data == null || data.size() <= position) {
            return;
        }
        HelpDetail.Reply reply = data.get(position);

        // Null or empty content becomes an empty string, so the SpannableStringBuilder always gets
        // a non-null value.
        String content = TextUtils.isEmpty(reply.getContent()) ? "" : reply.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

        itemHolder.contentView.setText(spannableStringBuilder);
        // LinkMovementMethod lets link spans in the reply text respond to taps.
        itemHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        itemHolder.contentView.setOnLongClickListener(v -> onContentLongClick(itemHolder, v));
        String askPlatform;
        String dateTitle;
        // The constant is on the left so that a null type is handled. Only "ANSWER" picks the
        // answer labels; any other type, including null, picks the supplement labels.
        if ("ANSWER".equals(reply.getType())) {
            askPlatform =AppSessionStore.getInstance().getStringById(R.string.square_brackets_answer_ask_platform) ;
            dateTitle = AppSessionStore.getInstance().getStringById(R.string.answer_time_colon);
        } else {
            askPlatform =AppSessionStore.getInstance().getStringById(R.string.square_brackets_supplement_supplement_question) ;
            dateTitle = AppSessionStore.getInstance().getStringById(R.string.supplement_time_colon);
        }
        TextViewUtils.setTextOrEmptyValue(itemHolder.typeView, askPlatform);
        // The date line is the chosen label followed by the time converted from dateTimeFormat to
        // dateTimeMinuteFormat.
        TextViewUtils.setTextOrEmptyValue(itemHolder.dateView, dateTitle + DateUtil.convertDateFormat(reply.getCreatedTime(), DateUtil.dateTimeFormat, DateUtil.dateTimeMinuteFormat));

        // Visibility is set in both branches because the holder may be reused from a row with a
        // different image state. The attachments are copied into a new list for a new helper on
        // each bind.
        if (!ListUtils.isNullOrEmpty(reply.getAttachments())) {
            itemHolder.imageGroup.setVisibility(View.VISIBLE);
            ArrayList<String> images = new ArrayList<>(reply.getAttachments());
            ImageGroupUtil.ImageGroupHelper imageGroupHelper = new ImageGroupUtil.ImageGroupHelper();
            imageGroupHelper.showImages(context, itemHolder.imageGroup, images);
        } else {
            itemHolder.imageGroup.setVisibility(View.GONE);
        }
        bindItemClick(position, itemHolder.itemView);
    }

    /**
     * Copies the text currently shown and then confirms with a short toast. Returning false leaves
     * the long press unconsumed, so other handling can still run.
     */
    private boolean onContentLongClick(HelpDetailReplyHolder holder, View v) {
        String content = holder.contentView.getText().toString();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content);
        Toast.makeText(context, R.string.people_center_already_copy_to_board, Toast.LENGTH_SHORT).show();
        return false;
    }


    /**
     * Holds the row's views, found once by id.
     */
    static class HelpDetailReplyHolder extends RecyclerView.ViewHolder {

        TextView contentView, dateView, typeView;
        LinearLayout imageGroup;

        HelpDetailReplyHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_reply_content);
            dateView = itemView.findViewById(R.id.tv_reply_date);
            typeView = itemView.findViewById(R.id.tv_reply_type);
            imageGroup = itemView.findViewById(R.id.ll_image_group);
        }
    }
}

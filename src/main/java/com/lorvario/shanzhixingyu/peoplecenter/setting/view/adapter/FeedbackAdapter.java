/*
 * Binds a list of feedback entries. Each row shows the feedback text, its creation time
 * reformatted to minute precision, a nested list of replies and a row of at most four square
 * thumbnails. On each bind, bindItemViewHolder fills the texts, bindReplies gives the nested list
 * a fresh FeedbackReplyAdapter, and bindImages rebuilds the thumbnail row. Thumbnail size is
 * worked out once from the screen width and kept in fields that all rows share. A tap on a
 * thumbnail reaches the listener set through setOnImageListener as the row position plus the
 * thumbnail index.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.model.peopleCenter.MyCenterFeedback;
import com.common.base.model.peopleCenter.MyCenterFeedbackReply;
import com.common.base.util.TextViewUtils;
import com.common.base.util.ImageLoader;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.widget.ScrollingEnableRecyclerview;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.DateUtil;
import com.galbetra.android.lib.util.DensityUtils;
import com.galdalix.expert.peoplecenter.R;

import java.util.List;

public class FeedbackAdapter extends BaseRecyclerViewAdapter<MyCenterFeedback> {

    /**
     * Receives thumbnail taps. It stays null until setOnImageListener is called, and taps are
     * ignored until then.
     */
    private OnImageListener imageListener;

    /**
     * Both fields start at zero. They are filled on the first bind that has an image list and
     * reused for every later row.
     */
    private int screenWidth;
    //图片尺寸
    private int imageSize;


    public FeedbackAdapter(Context context, List<MyCenterFeedback> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_item_feedback;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        return new FeedbackItemHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackItemHolder itemHolder = (FeedbackItemHolder) holder;
        // Positions past the end of the list are skipped, and a null entry returns before any view
        // is touched.
        if (data.size() > position) {
            MyCenterFeedback feedback = data.get(position);
            if (feedback == null) {
                return;
            }
            itemHolder.contentView.setText(feedback.getContent());
            TextViewUtils.setTextOrEmptyValue(itemHolder.dateView, DateUtil.convertDateFormat(feedback.getCreatedTime(), DateUtil.dateTimeFormat, DateUtil.dateTimeMinuteFormat));
            bindReplies(itemHolder, feedback.getReply());
            bindImages(itemHolder, feedback.getAttachments(), position);
            bindItemClick(position, itemHolder.itemView);
        }
    }

    /**
     * Hides the nested list when there are no replies. Otherwise it is made visible again, because
     * a recycled holder may have been hidden for an earlier row, and it gets a new vertical layout
     * manager and adapter on every bind.
     */
    private void bindReplies(FeedbackItemHolder itemHolder, List<MyCenterFeedbackReply> replies) {
        if (replies == null || replies.size() == 0) {
            itemHolder.replyList.setVisibility(View.GONE);
        } else {
            itemHolder.replyList.setVisibility(View.VISIBLE);
            FeedbackReplyAdapter adapter = new FeedbackReplyAdapter(context, replies);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            // Lets the nested list measure its height from its rows.
            layoutManager.setAutoMeasureEnabled(true);
            itemHolder.replyList.setLayoutManager(layoutManager);
            itemHolder.replyList.setAdapter(adapter);
        }
    }

    private void bindImages(FeedbackItemHolder itemHolder, List<String> images, int position) {
        // Clears thumbnails left from a previous row bound to this recycled holder. A null list
        // leaves the row empty, and an empty list adds nothing.
        itemHolder.imageGroup.removeAllViews();
        if (images == null) {
            return;
        }
        if (screenWidth == 0 || imageSize == 0) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            // The four thumbnails share the width left after 70dp is taken off. Example: a 1080px
            // screen at density 3 loses 210px, so (1080 - 210) / 4 gives 217px after integer
            // division.
            imageSize = (screenWidth - DensityUtils.dpToPx(context, 70.0F)) / 4;
        }

        int i = 0;
        for (String imageUrl : images) {
            View view = LayoutInflater.from(context).inflate(R.layout.people_center_layout_feedback_image, null);
            ImageView imageView = view.findViewById(R.id.iv);
            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            imageLayoutParams.width = imageLayoutParams.height = imageSize;
            imageView.setLayoutParams(imageLayoutParams);
            // Captures the current index for the click lambda, because i changes on each pass and
            // cannot be captured itself.
            int finalI = i;
            ImageLoader.loadWithEmptyPlaceholder(context, imageUrl, imageView);
            imageView.setOnClickListener(v -> FeedbackAdapter.this.onImageClick(position, finalI, v));
            itemHolder.imageGroup.addView(view);
            // Stops after the fourth thumbnail (index 3), so further attachments are not shown and
            // the indexes passed to the listener run from 0 to 3.
            if (i == 3) {
                break;
            }
            i = i + 1;
        }
    }


    /**
     * Forwards the row position and thumbnail index only when a listener is set.
     */
    private void onImageClick(int position, int index, View view) {
        if (imageListener != null) {
            imageListener.onImageClick(position, index);
        }
    }

    public void setOnImageListener(OnImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * Caches the row's views, looked up once by id, so later binds don't search for them again.
     */
    static class FeedbackItemHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        TextView dateView;
        ScrollingEnableRecyclerview replyList;
        LinearLayout imageGroup;

        FeedbackItemHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_feedback_content);
            dateView = itemView.findViewById(R.id.tv_feedback_date);
            replyList = itemView.findViewById(R.id.serv);
            imageGroup = itemView.findViewById(R.id.ll_image_group);
        }
    }


    /**
     * Callback for thumbnail taps: position is the feedback's adapter position and index is the
     * thumbnail's number, counted from 0.
     */
    public interface OnImageListener {
        void onImageClick(int position, int index);
    }
}

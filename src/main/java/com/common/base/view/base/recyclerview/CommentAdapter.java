/*
 * Binds Comment objects to rows of one layout. Each row shows the author's avatar, name and tags,
 * the comment text and time, and, when there is one, a preview of the latest reply. Taps on the
 * avatar and on the comment body both go to the listener passed to the constructor, with the bound
 * position and the tapped view, so the receiver tells them apart by the view. Holders are
 * recycled, so each branch resets what the other branch sets.
 */
package com.common.base.view.base.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.Comment;
import com.common.base.util.ImageLoader;
import com.common.base.util.TextViewUtils;
import com.common.base.view.widget.EllipsizeLayout;
import com.galbetra.android.lib.util.DateUtil;

import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<Comment> {
    /**
     * Receives both avatar taps and comment-body taps.
     */
    private OnCommentActionListener listener;

    public CommentAdapter(List<Comment> list, @NonNull OnCommentActionListener listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // The same type code is returned for every row of this adapter.
        return 102;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_item_comment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View rootView) {
        return new CommentViewHolder(rootView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentViewHolder vh = (CommentViewHolder) holder;
        // A position past the end of the list, or a null item, leaves the holder's views as they
        // were last bound.
        if (items.size() > position) {
            Comment bean = items.get(position);
            if (bean != null) {
                //头像名称
                Comment.DoctorDetailBean detailBean = bean.getDoctorDetail();
                if (detailBean != null) {
                    // Uses the context stored by onCreateViewHolder in the base class.
                    ImageLoader.loadAvatarByGender(context, detailBean.getProfileImage(), vh.avatar, detailBean.getGender());
                    TextViewUtils.setTextOrEmptyValue(vh.userName, detailBean.getName());
                    // 用户类型
                    TextViewUtils.setTagsFromList(context, vh.userType, detailBean.getTags());

                    // The listener captures the position given at bind time, so it reports that
                    // position even if the list shifts before a rebind.
                    vh.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onUserClick(position, v);

                        }
                    });
                } else {
                    // Clears avatar, name, tags and the avatar click, so a recycled holder does
                    // not keep a previous author's data.
                    ImageLoader.loadAvatarByGender(context, null, vh.avatar, null);
                    TextViewUtils.setTextOrEmptyValue(vh.userName, "");
                    vh.userType.setVisibility(View.GONE);
                    vh.avatar.setOnClickListener(null);
                }

                Comment latestChildComment = bean.getLastLevelComment();
                if (latestChildComment != null) {
                    vh.lastCommentLayout.setVisibility(View.VISIBLE);
                    // The preview is the reply prefix string, then the reply author's name if
                    // there is one, then a space and an opening quote, then the reply content. For
                    // prefix P, author A and content C, the text is "PA “C".
                    StringBuilder sb = new StringBuilder(AppSessionStore.getInstance().getStringById(R.string.common_reply));
                    if (latestChildComment.getDoctorDetail() != null) {
                        sb.append(latestChildComment.getDoctorDetail().getName());
                    }
                    sb.append(" “").append(latestChildComment.getContent());
                    TextViewUtils.setTextOrEmptyValue(vh.lastComment, sb);

                } else {
                    // With no reply, the whole preview block is hidden.
                    vh.lastCommentLayout.setVisibility(View.GONE);
                }


                TextViewUtils.setTextOrEmptyValue(vh.evaluateContent, bean.getContent());
                // The creation time is formatted to the minute with the locale's format.
                vh.evaluateTime.setText(DateUtil.formatDateTimeMinuteLocale(bean.getCreateTime()));
                // A tap anywhere on the comment block goes to the same listener as an avatar tap.
                vh.commentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCommentClick(position, v);
                    }
                });
            }
        }
    }

    /**
     * Forwards to the shared listener unchanged; it skips the call when the listener is null.
     */
    private void onUserClick(int position, View v) {
        if (listener != null) {
            listener.onCommentAction(position, v);
        }
    }

    /**
     * Does the same as onUserClick, passing the comment block as the view.
     */
    private void onCommentClick(int position, View v) {
        if (listener != null) {
            listener.onCommentAction(position, v);
        }
    }

    /**
     * Looks up the row's child views once, so that binding does not repeat the findViewById calls.
     */
    private static class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView userName;
        TextView userType;
        LinearLayout userLayout;
        TextView lastComment;
        TextView evaluateContent;
        TextView evaluateTime;
        RelativeLayout commentLayout;
        EllipsizeLayout lastCommentLayout;

        CommentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_user_icon);
            userName = view.findViewById(R.id.tv_user_name);
            userType = view.findViewById(R.id.tv_user_type);
            userLayout = view.findViewById(R.id.ll_user);
            lastComment = view.findViewById(R.id.tv_last_comment);
            evaluateContent = view.findViewById(R.id.tv_evaluate_content);
            evaluateTime = view.findViewById(R.id.tv_evaluate_time);
            commentLayout = view.findViewById(R.id.rl_comment);
            lastCommentLayout = view.findViewById(R.id.rl_last_comment);
        }
    }

    /**
     * A single callback for every tappable part of a comment row.
     */
    public interface OnCommentActionListener {
        /**
         * 评论项 事件
         *
         * @param position 对应位置
         * @param v        对应View
         */
        void onCommentAction(int position, View v);
    }
}

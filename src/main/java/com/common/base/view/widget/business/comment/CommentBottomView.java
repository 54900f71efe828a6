/*
 * Bottom bar that inflates the common_comment layout into itself and exposes comment, like,
 * collect and invitational controls. One ClickHandler dispatches taps by view id to a
 * CommentActionListener and, for the invitational icon, to an InvitationalClickListener. Setters
 * repaint icons, labels and the like count; the bar makes no requests itself and gets its state
 * through setLikeStatus, setLikeCount and setCollectStatus.
 */
package com.common.base.view.widget.business.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.R;
import com.common.base.util.TextViewUtils;

/**
 * 评论组件
 */
public class CommentBottomView extends FrameLayout {

    private TextView likeCountView;
    private TextView likeTextView;
    private TextView collectTextView;
    private ImageView likeIcon;
    private ImageView collectIcon;
    private ImageView invitationalIcon;
    private TextView invitationalTextView;
    private CommentActionListener commentActionListener;
    private InvitationalClickListener invitationalListener;
    /** 控制点赞数是否可见 */
    private boolean likeCountVisible = true;

    public CommentBottomView(@NonNull Context context) {
        this(context, null);
    }

    public CommentBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's views under this FrameLayout, so
        // findViewById on v searches this view's own children.
        View v = View.inflate(getContext(), R.layout.common_comment, this);
        TextView commentView = v.findViewById(R.id.tv_comment);
        likeCountView = v.findViewById(R.id.tv_like_count);
        likeIcon = v.findViewById(R.id.iv_like);
        likeTextView = v.findViewById(R.id.tv_like);
        collectIcon = v.findViewById(R.id.iv_collect);
        collectTextView = v.findViewById(R.id.tv_collect);
        invitationalTextView = v.findViewById(com.common.base.R.id.tv_invitational);
        invitationalIcon = v.findViewById(com.common.base.R.id.iv_invitational);
        // Only tv_comment and the three icons get the handler; the text labels next to the icons
        // do not respond to taps.
        ClickHandler clickHandler = new ClickHandler();
        commentView.setOnClickListener(clickHandler);
        likeIcon.setOnClickListener(clickHandler);
        collectIcon.setOnClickListener(clickHandler);
        invitationalIcon.setOnClickListener(clickHandler);
    }

    class ClickHandler implements OnClickListener {

        @Override
        public void onClick(View v) {
            // With no CommentActionListener set, every tap is ignored, including invitational taps
            // even when an InvitationalClickListener exists.
            if (commentActionListener == null) {
                return;
            }
            int id = v.getId();
            if (R.id.tv_comment == id) {
                commentActionListener.onCommentClick();
            } else if (R.id.iv_like == id) {
                commentActionListener.onLikeClick();
            } else if (R.id.iv_collect == id) {
                commentActionListener.onCollectClick();
            } else if (R.id.iv_invitational == id && invitationalListener != null) {
                invitationalListener.onInvitationalClick();
            }
        }
    }

    /**
     * Replaces the collect icon's ClickHandler, so CommentActionListener.onCollectClick no longer
     * fires for that icon.
     */
    public void setCollectClickListener(OnClickListener listener) {
        collectIcon.setOnClickListener(listener);
    }

    public void setOnInvitationalClick(InvitationalClickListener listener) {
        this.invitationalListener = listener;
    }

    public void setInvitationalVisible(boolean visible) {
        // INVISIBLE keeps the space reserved, unlike setCollectVisible, which uses GONE and lets
        // the row reflow.
        invitationalIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
        invitationalTextView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setCollectStatus(boolean collected) {
        collectIcon.setImageResource(collected ? R.drawable.collect_select : R.drawable.collect_unselect);
        collectTextView.setText(collected ? "已收藏" : "收藏");
    }

    public void setCollectVisible(boolean visible) {
        collectIcon.setVisibility(visible ? VISIBLE : GONE);
        collectTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCommentClickListener(CommentActionListener listener) {
        this.commentActionListener = listener;
    }

    public void setLikeCount(String count) {
        TextViewUtils.setTextOrEmptyValue(likeCountView, count);
        // A null or empty count hides the view; when likeCountVisible is false the view is hidden
        // for any count.
        int visible = TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE;
        if (!likeCountVisible) {
            visible = View.GONE;
        }
        likeCountView.setVisibility(visible);
    }

    /**
     * 重置是否显示点赞数组件的状态
     *
     * @param likeCountVisible 可见状态
     */
    public void setLikeCountVisible(boolean likeCountVisible) {
        // Only stores the flag; the visibility changes at the next setLikeCount call.
        this.likeCountVisible = likeCountVisible;
    }

    public void setLikeStatus(boolean like) {
        if (like) {
            likeIcon.setImageResource(R.drawable.common_comment_praise_select);
            likeTextView.setText("已点赞");
        } else {
            likeIcon.setImageResource(R.drawable.common_comment_praise_unselect);
            likeTextView.setText("点赞");
        }
        int tvColor = like ? R.color.common_main_color : R.color.common_font_third_class;
        // The count and the label share one color: the main color when liked, the third-class font
        // color otherwise.
        likeCountView.setTextColor(getContext().getResources().getColor(tvColor));
        likeTextView.setTextColor(getContext().getResources().getColor(tvColor));
    }

    public interface CommentActionListener {
        // 点击评论
        void onCommentClick();

        // 点击点赞
        void onLikeClick();

        // 点击收藏
        void onCollectClick();
    }

    public interface InvitationalClickListener {
        void onInvitationalClick();
    }

}

/*
 * Renders a list of top-level comments, each with avatar, name, content, a praise count and a
 * column of replies built as clickable spannable TextViews. bindItemViewHolder fills a recycled
 * holder and wires its child views to onItemChildClick, which maps view ids to ItemActionListener
 * callbacks; taps on reply text reach the same listener through spans. Before comment and
 * reply-content callbacks the adapter records the tapped view in clickedView and sets replying, so
 * the host can read getClickedView and isReplying inside the callback. measureWidth stores a text
 * width that getMeasuredWidths returns; it stays null until measureWidth runs.
 */
package com.common.base.view.widget.business.comment;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.ChildCommentV2;
import com.common.base.model.CommentV2;
import com.common.base.util.ImageLoader;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.TextViewUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.galbetra.android.lib.util.DensityUtils;
import com.galbetra.android.lib.util.ListUtils;

import java.util.List;

public class CommentAdapter extends BaseRecyclerViewAdapter<CommentV2> {

    private ItemActionListener listener;
    private int[] measuredWidths;
    /**
     * True only after the comment icon was tapped; taps on the content or on reply text set it
     * back to false. It keeps its last value until the next such tap.
     */
    private boolean replying = false;
    public View clickedView;

    public CommentAdapter(Context context, @NonNull List<CommentV2> data) {
        super(context, data);
    }

    /**
     * Builds the clickable part of a user name; when isSelf is true the click is swallowed, and
     * with no listener set it does nothing. Both callers in this adapter pass false.
     */
    private ClickableSpan createAccountClickSpan(String accountCode, boolean isSelf) {
        return new ClickableSpan() {
            // Overridden as empty so the span skips the default link styling of underline and link
            // color, which leaves the color from createNameColorSpan visible.
            @Override
            public void updateDrawState(TextPaint ds) {

            }

            @Override
            public void onClick(View widget) {
                if (isSelf) {
                    return;
                }
                if (listener != null) {
                    listener.onAccountClick(accountCode);
                }
            }

        };
    }

    /**
     * Picks the third-class font color for the viewer's own name and the main color for anyone
     * else.
     */
    private ForegroundColorSpan createNameColorSpan(boolean isSelf) {
        int colorRes = isSelf ? R.color.common_font_third_class : R.color.common_main_color;
        return new ForegroundColorSpan(context.getResources().getColor(colorRes));
    }

    private View createChildCommentView(ChildCommentV2 bean, int position, int replyPosition) {
        TextView tv_reply_content = new TextView(context);
        // Adds 1 pixel plus a 1.18 multiplier to each line's height so wrapped replies are not
        // cramped.
        tv_reply_content.setLineSpacing(1, 1.18f);
        LinearLayout.MarginLayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same 3dp value is used for the top and bottom margins, and 7dp for left and right.
        int bottomMargin = DensityUtils.dp2px(context, 3);
        int leftMargin = DensityUtils.dp2px(context, 7);
        lp.setMargins(leftMargin, bottomMargin, leftMargin, bottomMargin);
        tv_reply_content.setLayoutParams(lp);
        tv_reply_content.setTextColor(context.getResources().getColor(R.color.common_font_second_class));
        // The builder collects the author name, an optional reply target, a full-width colon and
        // the content, in that order; if bean is null the TextView stays empty.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (bean != null) {
            String userName = bean.accountName;
            if (!TextFormatUtils.isEmptyOrNull(userName)) {
                ForegroundColorSpan colorSpan = createNameColorSpan(false);
                ClickableSpan clickableSpan = createAccountClickSpan(bean.accountCode, false);
                SpannableString spanUserName = new SpannableString(userName);
                spanUserName.setSpan(colorSpan, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanUserName.setSpan(clickableSpan, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spanUserName);
            }
            // Overwrites isSelf on each bind: when the author and answered account codes match
            // (including both null) the reply-target part is left out. For example, A answering B
            // yields "A" + reply word + "B" + "：" + content, while A answering A yields "A：" +
            // content.
            bean.isSelf = TextUtils.equals(bean.accountCode, bean.answeredAccountCode);
            if (!bean.isSelf) {
                String reply = AppSessionStore.getInstance().getStringById(R.string.common_space_reply_space);
                String replyToUserName = bean.answeredAccountName;
                if (!TextFormatUtils.isEmptyOrNull(replyToUserName)) {
                    ForegroundColorSpan colorSpan = createNameColorSpan(false);
                    ClickableSpan clickableSpan = createAccountClickSpan(bean.answeredAccountCode, false);
                    SpannableString spanUserName = new SpannableString(reply + replyToUserName);
                    // Color and click cover only the target name, starting at reply.length(), so
                    // the localized reply word between the two names stays plain text.
                    spanUserName.setSpan(colorSpan, reply.length(), spanUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanUserName.setSpan(clickableSpan, reply.length(), spanUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spanUserName);
                }
            }
            spannableStringBuilder.append("：");
            if (bean.content != null) {
                SpannableString spannableString = new SpannableString(bean.content);
                // Tapping the reply body reports the parent comment position together with the
                // reply index i passed in from bindItemViewHolder.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {

                    }

                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            replying = false;
                            clickedView = widget;
                            listener.onReplyContentClick(position, replyPosition);
                        }
                    }
                };
                spannableString.setSpan(clickableSpan, 0, bean.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
        }
        tv_reply_content.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpans would not receive touch events.
        tv_reply_content.setMovementMethod(LinkMovementMethod.getInstance());
        return tv_reply_content;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_item_comment_v2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new CommentViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        // Guards against a stale position after the list shrank; such a holder is left showing
        // whatever it had before.
        if (data.size() <= position) {
            return;
        }
        CommentV2 commentV2 = data.get(position);
        if (commentV2 != null) {
            String userName = commentV2.accountName;
            String avatar = commentV2.avatar;
            String content = commentV2.content;
            int favorCount = commentV2.favorNum;
            boolean isFavored = commentV2.isFavored;
            ImageLoader.loadAvatarByGender(context, avatar, commentViewHolder.avatarView, commentV2.gender);
            TextViewUtils.setTextOrEmptyValue(commentViewHolder.userNameView, userName);
            TextViewUtils.setTextOrEmptyValue(commentViewHolder.contentView, content);
            // A zero or negative count shows as blank instead of a number.
            TextViewUtils.setTextOrEmptyValue(commentViewHolder.praiseView, favorCount > 0 ? String.valueOf(favorCount) : "");
            int tvColor = isFavored ? R.color.common_main_color : R.color.common_font_third_class;
            commentViewHolder.praiseView.setTextColor(context.getResources().getColor(tvColor));
            int praiseRes = isFavored ? R.drawable.common_comment_praise_select_small : R.drawable.common_comment_praise_unselect_small;
            commentViewHolder.praiseView.setCompoundDrawablesWithIntrinsicBounds(praiseRes, 0, 0, 0);
            // Holders are reused, so earlier reply views must be removed before adding the ones
            // for this comment; otherwise replies from another item would pile up.
            commentViewHolder.replyLayout.removeAllViews();
            List<ChildCommentV2> list = commentV2.childCommentVO;
            if (!ListUtils.isNullOrEmpty(list)) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    ChildCommentV2 bean = list.get(i);
                    commentViewHolder.replyLayout.addView(createChildCommentView(bean, position, i));
                }
                commentViewHolder.replyLayout.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.replyLayout.setVisibility(View.GONE);
            }
        }
        // Listeners are bound even when the item is null, so taps on such a row still reach
        // onItemChildClick with this position.
        bindClickListeners(commentViewHolder, position);
        if (commentV2 != null) {
            // Delete is shown only when the comment has a non-empty account code and a logged-in
            // account info exists whose code matches it; the result is also written back to the
            // model's isSelf.
            commentV2.isSelf = !TextUtils.isEmpty(commentV2.accountCode) && UserInfoManager.getInstance().getAccountInfo() != null && commentV2.accountCode.equals(UserInfoManager.getInstance().getAccountInfo().accountCode);
            if (commentV2.isSelf) {
                commentViewHolder.deleteView.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.deleteView.setVisibility(View.GONE);
            }
        }
    }


    private void bindClickListeners(CommentViewHolder holder, int position) {
        // The lambda captures the position passed at bind time, not the holder's current adapter
        // position, so it stays as bound until the row is bound again.
        View.OnClickListener clickListener = v -> onItemChildClick(position, v);
        holder.userLayout.setOnClickListener(clickListener);
        holder.praiseView.setOnClickListener(clickListener);
        holder.commentIcon.setOnClickListener(clickListener);
        holder.avatarView.setOnClickListener(clickListener);
        holder.contentView.setOnClickListener(clickListener);
        holder.replyView.setOnClickListener(clickListener);
        holder.deleteView.setOnClickListener(clickListener);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    private void onItemChildClick(int position, View view) {
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_user || id == R.id.iv_user_icon) {
            // An out-of-range position reports an empty account code instead of throwing.
            String accountCode = data.size() > position ? data.get(position).accountCode : "";
            listener.onAccountClick(accountCode);
        } else if (id == R.id.tv_praise) {
            listener.onPraiseClick(position);
        } else if (id == R.id.iv_comment) {
            // The comment icon and the content text both call onCommentClick; only replying tells
            // them apart, true for the icon and false for the content.
            replying = true;
            clickedView = view;
            listener.onCommentClick(position);
        } else if (id == R.id.tv_evaluate_content) {
            replying = false;
            clickedView = view;
            listener.onCommentClick(position);
        } else if (id == R.id.tv_reply) {
            listener.onReplyClick(position);
        } else if (id == R.id.tv_delete) {
            listener.onDeleteClick(position);
        }
    }

    public void measureWidth(SpannableStringBuilder spannableStringBuilder) {
        // A fresh TextPaint uses default text size and typeface, so the width reflects those
        // defaults, not any TextView's styling. Example: a measured 123.6 px rounds to 124 and is
        // stored as {124, 0, 0}.
        TextPaint textPaint = new TextPaint();
        int nProductPopupLeftMargin = Math.round(textPaint.measureText(spannableStringBuilder, 0, spannableStringBuilder.length()));
        measuredWidths = new int[]{nProductPopupLeftMargin, 0, 0};
    }

    private static class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView userNameView;
        TextView userTypeView;
        TextView hospitalView;
        TextView contentView;
        TextView timeView;
        TextView praiseView;
        ImageView commentIcon;
        LinearLayout replyLayout;
        RelativeLayout userLayout;
        TextView replyView;
        TextView deleteView;

        CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_icon);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            userTypeView = itemView.findViewById(R.id.tv_user_type);
            hospitalView = itemView.findViewById(R.id.tv_hospital);
            userLayout = itemView.findViewById(R.id.ll_user);
            contentView = itemView.findViewById(R.id.tv_evaluate_content);
            timeView = itemView.findViewById(R.id.tv_evaluate_time);
            praiseView = itemView.findViewById(R.id.tv_praise);
            commentIcon = itemView.findViewById(R.id.iv_comment);
            replyLayout = itemView.findViewById(R.id.ll_reply);
            replyView = itemView.findViewById(R.id.tv_reply);
            deleteView = itemView.findViewById(R.id.tv_delete);
        }
    }

    public View getClickedView() {
        return clickedView;
    }

    public boolean isReplying() {
        return replying;
    }

    public int[] getMeasuredWidths() {
        return measuredWidths;
    }

    public interface ItemActionListener {
        void onAccountClick(String accountCode);

        void onPraiseClick(int position);

        void onCommentClick(int position);

        void onReplyClick(int position);

        void onDeleteClick(int position);

        /**
         * replyPosition is the index of the tapped reply in the comment's childCommentVO list;
         * position is the comment's index in the adapter data.
         */
        void onReplyContentClick(int position, int replyPosition);
    }
}

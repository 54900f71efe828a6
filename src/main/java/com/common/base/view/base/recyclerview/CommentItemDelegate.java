/*
 * Provides the title row of the comment list as a delegate registered under VIEW_TYPE_TITLE. It
 * passes holder creation and binding to a callback, and BaseCommentAdapter supplies that callback
 * from its subclass's title methods.
 */
package com.common.base.view.base.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;

import java.util.List;

public class CommentItemDelegate extends BaseRecyclerAdapter {
    private CommentItemCallback callback;

    public CommentItemDelegate(List items, @NonNull CommentItemCallback callback) {
        super(items);
        this.callback = callback;
    }

    @Override
    public int getItemViewType() {
        // BaseCommentAdapter registers this delegate under this type and returns the same type for
        // data position 0.
        return BaseCommentAdapter.VIEW_TYPE_TITLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_item_comment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {

        // The inflated item view is ignored, and the callback builds the holder itself.
        return callback.createItemViewHolder();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position received is the one BaseCommentAdapter maps for title rows, which is always
        // 0.
        callback.bindItem(holder, position);
    }

    public interface CommentItemCallback {
        RecyclerView.ViewHolder createItemViewHolder();

        void bindItem(RecyclerView.ViewHolder viewHolder, int position);
    }
}

/*
 * Provides the single empty-state row of the comment list. It shows one row while the shared
 * comments list is null or empty, and no row otherwise.
 */
package com.common.base.view.base.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.galbetra.android.lib.util.ListUtils;

import java.util.List;

public class NoCommentItemDelegate extends BaseRecyclerAdapter {

    public NoCommentItemDelegate(List items) {
        super(items);
    }

    @Override
    public int getItemCount() {
        // Because this delegate shares the comments list, this count tracks it. When comments
        // arrive the row count drops to 0 and the comment rows take its place.
        return ListUtils.isNullOrEmpty(items) ? 1 : 0;
    }

    @Override
    public int getItemViewType() {
        // BaseCommentAdapter returns this type for data position 1 when there are no comments, so
        // the empty row follows the title.
        return BaseCommentAdapter.VIEW_TYPE_EMPTY;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_item_not_comment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {

        return new NoCommentViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private static class NoCommentViewHolder extends RecyclerView.ViewHolder {

        NoCommentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}

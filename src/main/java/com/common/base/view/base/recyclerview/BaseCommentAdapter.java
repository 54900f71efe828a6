/*
 * Shows a comment list as three delegate row kinds behind the paging adapter: one title row, then
 * either the comment rows or a single empty-state row. The constructor registers a title delegate
 * backed by a one-entry list, a comment delegate and an empty delegate, and the empty and comment
 * delegates share the comments list. getSubItemViewType and getSubItemPosition map each data
 * position to a delegate and an index. addPageData pages into the comments list with every
 * position shifted by the title row.
 */
package com.common.base.view.base.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.base.model.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply only the title holder and its binding. Comment and empty rows come from the
 * delegates registered here.
 */
public abstract class BaseCommentAdapter extends BaseMoreItemAdapter {
    protected List<Comment> comments;
    public static final int VIEW_TYPE_TITLE = 0x0065;//视图类型－标题
    public static final int VIEW_TYPE_COMMENT = 0x0066;//视图类型－评论
    public static final int VIEW_TYPE_EMPTY = 0x0067;//视图类型－无评论

    /**
     * Holds one empty string, so the title delegate is backed by a single entry.
     */
    protected List<String> titleList = new ArrayList<>();
    protected Context context2;

    public BaseCommentAdapter(List<Comment> comments, Context context) {
        super(context, comments);
        this.comments = comments;
        this.context2 = context;
        // Field initializers run before this line, so titleList already exists when the delegates
        // are built here in the constructor.
        initDelegates();
    }


    private void initDelegates() {
        titleList.add("");
        //添加标题代理
        CommentItemDelegate commentItemDelegate = new CommentItemDelegate(titleList, new CommentItemDelegate.CommentItemCallback() {
            @Override
            public RecyclerView.ViewHolder createItemViewHolder() {

                // No parent view is passed, so the subclass must build the title holder without
                // one.
                return createTitleViewHolder(null, VIEW_TYPE_TITLE);
            }

            @Override
            public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
                bindTitleViewHolder(viewHolder, position);
            }
        });
        //添加评论代理
        CommentAdapter commentAdapter = new CommentAdapter(comments, new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onCommentAction(int position, View view) {
                // The comment index is shifted by one to give the data position, because the title
                // takes data position 0.
                bindItemClick(position + 1, view);
            }
        });
        //添加无评论代理
        NoCommentItemDelegate noCommentItemDelegate = new NoCommentItemDelegate(comments);

        //注册代理
        registerDelegate(commentItemDelegate);
        registerDelegate(commentAdapter);
        registerDelegate(noCommentItemDelegate);
    }

    protected abstract RecyclerView.ViewHolder createTitleViewHolder(ViewGroup parent, int viewType);


    protected abstract void bindTitleViewHolder(final RecyclerView.ViewHolder holder, int position);

    @Override
    protected int getSubItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_TITLE;
        }
        //无评论
        if (comments == null || comments.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        //评论内容
        return VIEW_TYPE_COMMENT;

    }

    @Override
    protected int getSubItemPosition(int viewType, int position) {
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                return 0;
            case VIEW_TYPE_COMMENT:
                return position - 1;
            case VIEW_TYPE_EMPTY:
                return 0;
            default:
                return position;
        }
    }

    /**
     * 添加数据
     *
     * @param pageNumber 页码
     * @param pageSize   每页数量
     * @param addData    新数据
     */
    @Override
    public boolean addPageData(int pageNumber, int pageSize, List addData) {
        //  1.第一页，清空数据
        if (pageNumber == 0) {
            // The same list object is cleared, not replaced, so the comment and empty delegates,
            // which share it, see the change.
            this.comments.clear();
            notifyDataSetChanged();
            resetLoadMoreState();
        }
        //  2.无新数据
        if (addData == null || addData.size() == 0) {
            showLoadMoreEnd();
            if (comments.size() == 0) {
                return false;
            }
            return true;
        }
        //  3.有新数据
        int size = this.comments.size();
        this.comments.addAll(addData);
        // The extra 1 skips the title row. With a header and 4 comments, new rows start at
        // position 6.
        notifyItemRangeInserted(size + getHeaderCount() + 1, addData.size());
        notifyItemRangeChanged(size + getHeaderCount() + 1, addData.size());
        // A page that is not exactly the page size ends paging. Of 20 expected, both 12 and 25
        // items show the end row.
        if (addData.size() != pageSize) {
            showLoadMoreEnd();
        } else {
            showLoadMoreLoading();
        }
        return true;
    }

}

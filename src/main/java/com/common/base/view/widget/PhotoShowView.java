/*
 * Shows a list of image URLs as a four-column grid with grid dividers and nested scrolling turned
 * off. Callers fill the list with setImageList, then call show or showWithFlag. The first of these
 * calls creates a PhotoShowAdapter over the photoUrls list, and later calls only notify that
 * adapter, so setImageList and clear keep changing the list object the adapter was given. Item
 * clicks reuse one shared BigImgBean, whose position is set before it is handed to the callback.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.model.cases.BigImgBean;
import com.common.base.util.TextFormatUtils;
import com.common.base.view.adapter.PhotoShowAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoShowView extends RecyclerView {

    private List<String> photoUrls;
    private PhotoShowAdapter adapter;
    /**
     * One instance is reused for every click, and its image list is the photoUrls list itself, so
     * a callback that keeps the bean sees later changes to both.
     */
    private BigImgBean bigImgBean = new BigImgBean();
    public PhotoShowView (Context context) {
        super(context);
        init();
    }

    public PhotoShowView (Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoShowView (Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init () {
        setLayoutManager(new GridLayoutManager(getContext(), 4));
        addItemDecoration(new DividerGridItemDecoration(getContext()));
        setNestedScrollingEnabled(false);
    }

    /**
     * Skips the callback when none was given; the clicked view is not used.
     */
    private void dispatchItemClick (callback.Callback<BigImgBean> callback, int position, View view) {
        bigImgBean.position = position;
        if (callback != null) {
            callback.call(bigImgBean);
        }
    }

    /**
     * Unlike dispatchItemClick, there is no null check here, so showWithFlag needs a non-null
     * callback before any item is clicked.
     */
    private void dispatchItemClickForced (callback.Callback<BigImgBean> callback, int position, View view) {
        bigImgBean.position = position;
        callback.call(bigImgBean);
    }

    /***
     * 清空数据和列表
     */
    public void clear () {
        if (photoUrls != null) {
            photoUrls.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /***
     * 显示图片列表
     */
    public void show (callback.Callback<BigImgBean> callback) {
        // The callback is bound only when the adapter is first created. A later call with a
        // different callback just refreshes the grid and keeps the first callback.
        if (adapter == null) {
            if (photoUrls != null) {
                setVisibility(View.VISIBLE);
                adapter = new PhotoShowAdapter(getContext(), photoUrls);
                adapter.setOnItemClickListener((position, view) -> {
                    dispatchItemClick(callback, position, view);
                });
                setAdapter(adapter);
            } else {
                // No list has been set yet, so the grid is hidden; an empty but non-null list
                // still shows the view.
                setVisibility(View.GONE);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /***
     * 显示图片列表，flag 传给适配器
     */
    public void showWithFlag (callback.Callback<BigImgBean> callback, boolean flag) {
        // Same flow as show, but the flag goes to the adapter and clicks use the unchecked
        // dispatch.
        if (adapter == null) {
            if (photoUrls != null) {
                setVisibility(View.VISIBLE);
                adapter = new PhotoShowAdapter(getContext(), photoUrls, flag);
                adapter.setOnItemClickListener((position, view) -> {
                    dispatchItemClickForced(callback, position, view);
                });
                setAdapter(adapter);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list in place, dropping entries that TextFormatUtils.isEmptyOrNull reports, so
     * ["a", "", null] leaves ["a"]. Returns this so show can be chained.
     */
    public PhotoShowView setImageList (List<String> list) {
        if (photoUrls == null)
            photoUrls = new ArrayList<>();
        // Clearing rather than replacing keeps the same list object that was passed to the
        // adapter.
        this.photoUrls.clear();
        if (list != null && list.size() != 0) {
            for (String url : list) {
                if (!TextFormatUtils.isEmptyOrNull(url)) {
                    photoUrls.add(url);
                }
            }
            // The bean is pointed at the list only when the input is non-empty.
            bigImgBean.absolutelyImgList = photoUrls;
        }

        return this;
    }
}

package com.common.base.view.base.recyclerview;

import android.view.View;

/**
 * 基本对象长按点击事件监听
 */
public interface OnItemLongClickListener {
    /**
     * @param position 对象的位置
     * @param item     对应的view
     */
    void onItemLongClick(int position, View item);
}

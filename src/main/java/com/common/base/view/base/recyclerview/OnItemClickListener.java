package com.common.base.view.base.recyclerview;

import android.view.View;

/**
 * 基本对象点击事件监听
 */
public interface OnItemClickListener {
    /**
     * recyclerview点击事件
     *
     * @param position 对象的位置
     * @param item     对应的view
     */
    void onItemClick(int position, View item);
}

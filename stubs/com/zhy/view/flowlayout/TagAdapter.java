package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the flow layout library's TagAdapter (com.hyman:flowlayout-lib, not on Maven
 * Central): the tag data (null counts as none) and the view of each tag.
 */
public abstract class TagAdapter<T> {
    private final List<T> tagDatas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.showTags();
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}

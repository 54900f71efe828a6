/*
 * A ListView-style adapter of strings that shows the entry equal to the selected string in the
 * main color and every other entry in the secondary font color. getView reuses rows through a
 * tag-stored holder, sets the text, then picks the color for each row.
 */
package com.common.base.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.base.R;

import java.util.List;

public class SelectableTextAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    /**
     * Fixed at construction. It is compared with TextUtils.equals, so a null selection matches
     * only null items, and duplicate strings are all highlighted.
     */
    private String selected;

    public SelectableTextAdapter(Context context, List<String> items, String selected) {
        this.context = context;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableTextViewHolder viewHolder;
        View retView;
        // A row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag so that reuse skips findViewById.
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the row's root are not applied.
            retView = LayoutInflater.from(context).inflate(R.layout.common_item_selectable_text, null);
            viewHolder = new SelectableTextViewHolder();
            retView.setTag(viewHolder);
            viewHolder.text = retView.findViewById(R.id.tv_name);

        } else {
            // This assumes every convertView came from this adapter and carries a
            // SelectableTextViewHolder tag.
            viewHolder = (SelectableTextViewHolder) convertView.getTag();
            retView = convertView;
        }

        viewHolder.text.setText(items.get(position));

        // Both branches set a color because a recycled row would otherwise keep the highlight from
        // its previous item.
        if (TextUtils.equals(selected, items.get(position))) {
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.common_main_color));
        } else {
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.common_font_second_class));
        }
        return retView;
    }

    static class SelectableTextViewHolder {
        TextView text;
    }

}

/*
 * A ListView-style adapter that shows each string of a list in one text view per row. getView
 * inflates a row only when no recycled view is offered and keeps its text view in a holder stored
 * as the view's tag, so reused rows just get new text. The list is held as given, so changes to it
 * appear only after the host notifies the adapter.
 */
package com.common.base.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.base.R;

import java.util.List;

public class SingleTextAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public SingleTextAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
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
        // The position doubles as the row id, so ids change if items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleTextViewHolder viewHolder;
        View retView;
        if (convertView == null) {
            // Inflating with a null parent drops the layout_* attributes declared on the row's
            // root view.
            retView = LayoutInflater.from(context).inflate(R.layout.common_item_single_text, null);
            viewHolder = new SingleTextViewHolder();
            retView.setTag(viewHolder);
            viewHolder.text = retView.findViewById(R.id.tv_name);

        } else {
            // A recycled view always carries the holder tag set when it was first inflated here.
            viewHolder = (SingleTextViewHolder) convertView.getTag();
            retView = convertView;
        }

        viewHolder.text.setText(items.get(position));
        return retView;
    }

    static class SingleTextViewHolder {
        TextView text;
    }



}

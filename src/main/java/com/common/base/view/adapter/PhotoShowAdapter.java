/*
 * Shows a grid or strip of images from URL strings. It can be limited to three cells, with the
 * third cell showing how many images are hidden. getDataCount caps what the base adapter is told
 * to show. bindItemViewHolder loads each URL, wires the whole row for clicks, and toggles the
 * count overlay. The showOverflow flag is fixed at construction and read by both methods.
 */
package com.common.base.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.util.ImageLoader;
import com.common.base.util.TextViewUtils;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.widget.RatioImageView;
import com.galbetra.android.lib.util.ListUtils;

import java.util.List;

/**
 * 图片适配器
 *
 */
public class PhotoShowAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * Package-private and false unless the three-argument constructor sets it. When false, every
     * image is shown and the overlay always stays hidden.
     */
    boolean showOverflow;

    public PhotoShowAdapter(Context context, @NonNull List<String> data) {
        super(context, data);
    }

    public PhotoShowAdapter(Context context, @NonNull List<String> data, boolean showOverflow) {
        super(context, data);
        this.showOverflow = showOverflow;
    }

    @Override
    public int getDataCount() {
        if (showOverflow) {
            // Capped count, for example: a null or empty list gives 0, two URLs give 2, five URLs
            // give 3.
            return ListUtils.isNullOrEmpty(data)?0:(data.size() > 3) ? 3 : data.size();
        }

        return super.getDataCount();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_item_photo_view;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View itemView) {
        return new PhotoShowViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoShowViewHolder viewHolder = (PhotoShowViewHolder) holder;
        String url = data.get(position);
        ImageLoader.loadWithEmptyPlaceholder(super.context, url, viewHolder.image);
        super.bindItemClick(position, viewHolder.itemView);

        // The overlay appears only on the third cell and only when images were cut off. With five
        // URLs it shows 5 - 3 = 2, formatted through the add_number_sign string.
        if (showOverflow && !ListUtils.isNullOrEmpty(data) && data.size() > 3 && position == 2) {
            viewHolder.numberText.setVisibility(View.VISIBLE);
            TextViewUtils.setTextOrEmptyValue(viewHolder.numberText, String.format(
                    AppSessionStore.getInstance().getStringById(R.string.add_number_sign), data.size() - 3));
        } else {
            // Hiding must be explicit because holders are reused. A holder that once showed the
            // overlay would otherwise keep it at other positions.
            viewHolder.numberText.setVisibility(View.GONE);
        }
    }

    static class PhotoShowViewHolder extends RecyclerView.ViewHolder {
        RatioImageView image;
        TextView numberText;

        PhotoShowViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_photo);
            numberText = (TextView) itemView.findViewById(R.id.tv_show_num);

        }
    }
}

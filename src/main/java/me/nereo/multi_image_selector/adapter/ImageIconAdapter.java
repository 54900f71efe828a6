/*
 * Shows a list of image strings as icons, each one either a network URL or a drawable resource id
 * written as decimal text, depending on the flag passed to the constructor. Two kinds of selection
 * are drawn on top of the images. A single highlighted position is shown through the item view's
 * selected state. A set of positions shows the overlay image. Each setter replaces its state and
 * rebinds every row.
 */
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.util.ImageLoader;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.R;

/**
 * 只展示图片的adapter
 */
public class ImageIconAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * When false, each data string is parsed as an integer resource id, e.g. "12" loads resource
     * 12.
     */
    private boolean useNetworkUrl = true;
    /**
     * Starts at 0, so the first row is highlighted until a setter changes it; setSelectedPosition
     * only stores non-negative values.
     */
    private int selectedPosition = 0;
    /**
     * Positions that show the overlay image; the setter stores the caller's list reference as
     * given.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    public ImageIconAdapter(Context context, @NonNull List<String> data, boolean useNetworkUrl) {
        super(context, data);
        this.useNetworkUrl = useNetworkUrl;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_icon_show;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new IconViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder iconViewHolder = (IconViewHolder) holder;

        // With an empty list nothing is loaded and no selection is drawn, but the click binding
        // below still runs.
        if (!data.isEmpty()) {
            if (!useNetworkUrl) {
                if (data.get(position) != null) {
                    // Integer.parseInt throws NumberFormatException if the string is not decimal
                    // digits; null entries are skipped and keep whatever the recycled view showed.
                    ImageLoader.loadResource(context, Integer.parseInt(data.get(position)), iconViewHolder.iconImage);
                }
            } else {
                ImageLoader.loadWithEmptyPlaceholder(context, data.get(position), iconViewHolder.iconImage);
            }
            // Setting selected on every bind clears the highlight left on recycled views by
            // earlier positions.
            if (selectedPosition != -1) {
                holder.itemView.setSelected(selectedPosition == position);
            }

            // GONE rather than INVISIBLE for unselected rows, so a recycled row never keeps an
            // earlier overlay.
            iconViewHolder.alphaImage.setVisibility(containsPosition(selectedPositions, position) ? View.VISIBLE : View.GONE);
        }


        bindItemClick(position, iconViewHolder.itemView, iconViewHolder.iconImage);
    }

    /**
     * Linear scan that unboxes each Integer; a null or empty list yields false.
     */
    private boolean containsPosition(List<Integer> list, int position) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                int pos = list.get(i);
                if (pos == position) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A negative index is ignored, yet all rows are still rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition >= 0) {
            this.selectedPosition = selectedPosition;
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is accepted, and containsPosition treats it as empty, so no overlays show.
     */
    public void setSelectedPositions(List<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        ImageView alphaImage;

        IconViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv);
            alphaImage = itemView.findViewById(R.id.iv_alpha);
            // The holder stores itself as the item view's tag.
            itemView.setTag(this);
        }
    }
}

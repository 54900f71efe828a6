package com.common.base.view.base.recyclerview.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the rows of a list: vertical above each row but the first, horizontal before each
 * row but the first (for a horizontal list).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int vertical;
    private final int horizontal;

    public SpaceItemDecoration(int vertical, int horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = vertical;
            outRect.left = horizontal;
        }
    }
}

/*
 * Splits the column gap between the two sides of each cell so that every cell loses the same
 * width. Adds a top gap to every row but the first.
 */
package com.lorvario.ai.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns: columnSpacing between columns,
 * rowSpacing between rows, none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int columnSpacing;
    private final int rowSpacing;

    public GridSpaceItemDecoration(int spanCount, int columnSpacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, where the value is negative, are skipped.
        if (position < 0) return;
        int column = position % spanCount;
        // For example, with 3 columns and spacing 30, left/right are 0/20, 10/10 and 20/0. Each
        // cell gives up 20, and each pair of neighbouring sides adds up to 30.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        outRect.top = position >= spanCount ? rowSpacing : 0;
    }
}

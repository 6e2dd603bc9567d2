/*
 * Works out each item's offsets in a RecyclerView grid from its adapter position. The left and
 * right offsets are split per column so every column gives up the same width.
 */
package com.example.huichuanyi.util.rv;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格等间距：列与列、行与行之间都是 spacing；includeEdge 为 true 时四周外边也留 spacing，
 * 为 false 时外边不留
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The column comes from the position alone, which assumes every item takes exactly one
        // span.
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30. Each pair sums to 40, the gap between columns is 10+20 = 30, and the
            // outer edges get 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing, while every row gets bottom spacing. That
            // leaves spacing between rows and below the last row.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // 每列左右偏移之和相同，各列宽度一致
            outRect.left = column * spacing / spanCount;
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 0/20, 10/10
            // and 20/0. Each pair sums to 20, and the gap between columns is 20+10 = 30.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get top spacing, so there is none above the first row or below
            // the last.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}

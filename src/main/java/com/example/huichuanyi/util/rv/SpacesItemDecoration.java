/*
 * Gives every RecyclerView item the same spacing on all four sides, set once through the
 * constructor; the parent's offsets are computed first and then overwritten, so only mSpace
 * counts.
 */
package com.example.huichuanyi.util.rv;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
        outRect.top = mSpace;
    }

    public SpacesItemDecoration(int space) {
        this.mSpace = space;
    }
}

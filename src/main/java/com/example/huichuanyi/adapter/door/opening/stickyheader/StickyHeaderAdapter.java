/*
 * Defines what an adapter must supply for sticky headers: a header id for each row position, plus
 * creating and binding that header's view holder.
 */
package com.example.huichuanyi.adapter.door.opening.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    long NO_HEADER = -1L;

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}

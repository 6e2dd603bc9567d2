/*
 * Holds the text view of a letter header, looked up once when the holder is built from the header
 * layout.
 */
package com.example.huichuanyi.adapter.door.opening;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.huichuanyi.R;

public class HeaderHolder extends RecyclerView.ViewHolder {

    public final TextView tvOpeningHeader;

    public HeaderHolder(View itemView) {
        super(itemView);
        tvOpeningHeader = itemView.findViewById(R.id.tv_opening_header);
    }

}

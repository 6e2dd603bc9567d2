/*
 * Holds the name text and the layout that takes taps for one city row, looking both up once at
 * construction so binding does not search the view tree again.
 */
package com.example.huichuanyi.adapter.door.opening;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.huichuanyi.R;

public class ContactHolder extends RecyclerView.ViewHolder {

    public final TextView tvOpeningName;
    public final RelativeLayout rlOpeningName;

    public ContactHolder(View itemView) {
        super(itemView);
        tvOpeningName = itemView.findViewById(R.id.tv_opening_name);
        rlOpeningName = itemView.findViewById(R.id.rl_opening_name);
    }

}

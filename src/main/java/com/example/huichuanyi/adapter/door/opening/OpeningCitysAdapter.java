/*
 * Shows a pinyin-keyed list of cities with sticky letter headers: each row shows the entity's
 * name, and the header for a row shows its first pinyin character. The header id comes from that
 * character, so rows with the same character share one id and can sit under one header. Taps on a
 * row's layout go to an optional listener with the row's position.
 */
package com.example.huichuanyi.adapter.door.opening;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.door.opening.stickyheader.StickyHeaderAdapter;
import com.example.huichuanyi.bean.door.ContactEntity;
import com.example.huichuanyi.util.cn.CNPinyin;

import java.util.List;

public class OpeningCitysAdapter extends RecyclerView.Adapter<ContactHolder>
        implements StickyHeaderAdapter<HeaderHolder> {

    /**
     * Each element pairs a ContactEntity with its pinyin; the list is held as passed, not copied,
     * and its order is the display order.
     */
    private final List<CNPinyin<ContactEntity>> cnPinyinList;

    public OpeningCitysAdapter(List<CNPinyin<ContactEntity>> cnPinyinList) {
        this.cnPinyinList = cnPinyinList;

    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @NonNull
    @Override
    public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ContactHolder(inflater.inflate(R.layout.item_opening_citys, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ContactEntity contactEntity = cnPinyinList.get(position).data;
        holder.tvOpeningName.setText(contactEntity.name);
        holder.rlOpeningName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is the one captured when this row was bound, not looked up at
                    // click time; with no listener set, taps do nothing.
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });

    }

    @Override
    public long getHeaderId(int position) {
        // The first character becomes the header id, so all rows with the same first character
        // share one id.
        return cnPinyinList.get(position).getFirstChar();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        String text = String.valueOf(cnPinyinList.get(position).getFirstChar());
        holder.tvOpeningHeader.setText(text);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HeaderHolder(inflater.inflate(R.layout.item_opening_header, parent, false));
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}

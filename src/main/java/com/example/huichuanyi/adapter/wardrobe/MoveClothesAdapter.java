/*
 * Lists plain strings, one per row, as targets offered when moving a clothes item; each string is
 * shown as the row text without changes.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;

import java.util.List;

/**
 * 我的也界面商品item点击移动到弹出的adapter
 */
public class MoveClothesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MoveClothesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The string goes in as-is; null or empty entries simply show blank rows.
        helper.setText(R.id.tv_move_clothes,item);
    }
}

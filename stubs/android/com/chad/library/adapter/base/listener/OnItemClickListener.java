// 替身：BaseRecyclerViewAdapterHelper 2.x 的 listener.OnItemClickListener（com.chad.library.adapter.base.listener）。
// 通过 recyclerView.addOnItemTouchListener 挂上，单击一行时回调 onSimpleItemClick。
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}

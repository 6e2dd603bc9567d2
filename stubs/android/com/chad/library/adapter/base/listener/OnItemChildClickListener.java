// 替身：BaseRecyclerViewAdapterHelper 2.x 的 listener.OnItemChildClickListener（com.chad.library.adapter.base.listener）。
// 通过 recyclerView.addOnItemTouchListener 挂上，单击用 addOnClickListener 登记的子视图时回调 onSimpleItemChildClick。
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}

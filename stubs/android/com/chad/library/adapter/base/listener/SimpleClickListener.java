// 替身：BaseRecyclerViewAdapterHelper 2.x 的 listener.SimpleClickListener（com.chad.library.adapter.base.listener）。
// 挂在 RecyclerView 上的触摸监听：用 GestureDetector 识别单击，找出点中的行与子视图，报告适配器里的数据位置。
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Only single taps are reported here. The library's listener also turns long presses into item and
 * item-child long-click callbacks.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    /**
     * 点中了行里没有登记为子点击的地方。
     */
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * 点中了用 BaseViewHolder.addOnClickListener 登记过的子视图。
     */
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return dispatchTap(e);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // 从不拦截：行里的视图照常收到自己的点击
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatchTap(MotionEvent e) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) return false;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (!(holder instanceof BaseViewHolder)) return false;
        int layoutPosition = holder.getLayoutPosition();
        if (layoutPosition == RecyclerView.NO_POSITION) return false;
        int headerCount = adapter.getHeaderLayoutCount();
        if (layoutPosition < headerCount) return false;
        int position = layoutPosition - headerCount;
        if (position >= adapter.getData().size()) return false;
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        int[] rvLocation = new int[2];
        recyclerView.getLocationOnScreen(rvLocation);
        int rawX = (int) (rvLocation[0] + e.getX());
        int rawY = (int) (rvLocation[1] + e.getY());
        for (Integer id : baseHolder.getChildClickViewIds()) {
            View childView = holder.itemView.findViewById(id);
            if (childView != null && childView.isShown() && inRangeOfView(childView, rawX, rawY)) {
                onItemChildClick(adapter, childView, position);
                return true;
            }
        }
        onItemClick(adapter, holder.itemView, position);
        return true;
    }

    private static boolean inRangeOfView(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(rawX, rawY);
    }
}

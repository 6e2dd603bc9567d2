/*
 * Reserves room above the first row of each header group and draws the group headers over the
 * list, with the header of the topmost visible row pinned to the top. getItemOffsets and
 * onDrawOver both get header views through getHeader, which creates, binds, measures and caches
 * one holder per header id. The cache and the last measured width are shared between the two
 * passes, and all headers are re-measured whenever the list width changes. Header heights are read
 * from views laid out by measureHeader, so a header must go through getHeader before its height
 * means anything.
 */
package com.example.huichuanyi.adapter.door.opening.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组吸顶头：每组第一行上方留出头部的高度并画上该组的头；列表最上方始终画着当前组的头，
 * 下一组的头顶上来时把它推出去。头部由 StickyHeaderAdapter 创建和绑定，按头部 id 缓存。
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter mAdapter;
    private final Map<Long, RecyclerView.ViewHolder> mHeaderCache = new HashMap<>();
    /**
     * Starts at -1, which no real width equals, so the first getHeader call always records the
     * width.
     */
    private int mMeasuredWidth = -1;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        // Only the first row of a group gets a top inset, equal to its header's height; rows being
        // removed (NO_POSITION) and rows without a header get none.
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && isFirstOfGroup(position)) {
            headerHeight = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, headerHeight, 0, 0);
    }

    private boolean hasHeader(int position) {
        return mAdapter.getHeaderId(position) != StickyHeaderAdapter.NO_HEADER;
    }

    /**
     * 与上一行的头部 id 不同，就是一组的第一行。
     */
    private boolean isFirstOfGroup(int position) {
        // Position 0 always starts a group; with ids A, A, B the rows at positions 0 and 2 are
        // group starts.
        return position == 0 || mAdapter.getHeaderId(position - 1) != mAdapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        // 列表宽度变了（或第一次量时还没有宽度），缓存的头都按当前宽度重新量
        if (parent.getWidth() != mMeasuredWidth) {
            // The new width is stored before re-measuring, and measureHeader reads
            // parent.getWidth() itself.
            mMeasuredWidth = parent.getWidth();
            for (RecyclerView.ViewHolder cached : mHeaderCache.values()) {
                measureHeader(parent, cached.itemView);
            }
        }
        long key = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderCache.get(key);
        // On a cache miss the holder is bound with this position only; later rows with the same
        // header id reuse that binding unchanged.
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, position);
            measureHeader(parent, holder.itemView);
            mHeaderCache.put(key, holder);
        }
        return holder;
    }

    private static void measureHeader(RecyclerView parent, View header) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // getChildMeasureSpec takes the horizontal padding off the exact width: with width 1080
        // and padding 16 + 16, MATCH_PARENT (also used when there are no layout params) gives
        // EXACTLY 1048.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width);
        // A positive fixed height is used exactly; wrap_content, match_parent or no params measure
        // the header at its content height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(childWidth, heightSpec);
        // Laying out at the origin makes getHeight() return the measured height, and lets draw()
        // render at the translated canvas position.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // Rows without a header are skipped, so the first row that has one is always drawn, even
        // though previousId starts at NO_HEADER.
        long previousId = StickyHeaderAdapter.NO_HEADER;
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasHeader(position)) continue;
            long headerId = mAdapter.getHeaderId(position);
            // 每个头只画一次：可见区域的第一行（吸顶）或一组的第一行
            if (headerId == previousId) continue;
            previousId = headerId;
            View header = getHeader(parent, position).itemView;
            int top = getHeaderTop(parent, child, header, position, layoutPos);
            c.save();
            // The canvas moves to the header's spot, so the header draws at its own origin.
            c.translate(child.getLeft(), top);
            header.draw(c);
            c.restore();
        }
    }

    private int getHeaderTop(RecyclerView parent, View child, View header, int position, int layoutPos) {
        int headerHeight = header.getHeight();
        // The unpinned place is directly above the child, inside the gap getItemOffsets left.
        int top = (int) child.getY() - headerHeight;
        // Only the first laid-out child pins its header.
        if (layoutPos == 0) {
            // 吸顶：停在顶部，直到下一组的头把它推上去
            long currentId = mAdapter.getHeaderId(position);
            int count = parent.getChildCount();
            for (int i = 1; i < count; i++) {
                View next = parent.getChildAt(i);
                int nextPosition = parent.getChildAdapterPosition(next);
                if (nextPosition == RecyclerView.NO_POSITION) continue;
                // The first later row with a different header id is the one whose header can push
                // the pinned header up.
                if (mAdapter.getHeaderId(nextPosition) != currentId) {
                    int nextHeaderHeight = getHeader(parent, nextPosition).itemView.getHeight();
                    // Where the pinned header must sit for its bottom to touch the next header's
                    // top. With next.getY() 100, next header 60 and this header 80: 100 - 60 - 80
                    // = -40, so the header draws 40px above the list edge; with next.getY() 150
                    // the result is 10, no push happens, and the loop stops.
                    int offset = (int) next.getY() - nextHeaderHeight - headerHeight;
                    if (offset < 0) return offset;
                    break;
                }
            }
            // Clamping at 0 keeps the header at the top while the first row scrolls off; a
            // positive top is kept when the row still has room above it.
            top = Math.max(0, top);
        }
        return top;
    }
}

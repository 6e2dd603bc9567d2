// 替身：FlycoTabLayout（com.flyco.tablayout）三种标签栏共用的标签条（包内辅助类）。
// 一排等宽的标签视图，点中时切换选中态、在选中标签下画指示条，并回调 OnTabSelectListener。
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabStrip extends LinearLayout {

    static final int SELECT_COLOR = Color.parseColor("#AC0000");
    static final int UNSELECT_COLOR = Color.parseColor("#666666");

    interface TabStyler {
        void style(TextView tab, int position, boolean selected);
    }

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTab;
    private boolean spaceEqual = true;
    private boolean drawIndicator = true;
    private OnTabSelectListener listener;
    private TabStyler styler;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECT_COLOR);
    }

    void setStyler(TabStyler styler) {
        this.styler = styler;
    }

    void setDrawIndicator(boolean draw) {
        drawIndicator = draw;
        invalidate();
    }

    void setSpaceEqual(boolean equal) {
        spaceEqual = equal;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private LayoutParams tabParams() {
        return spaceEqual
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 按标题重建全部标签；当前标签超出范围时回到 0。
     */
    void setTitles(CharSequence[] titles) {
        removeAllViews();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    } else {
                        if (listener != null) listener.onTabReselect(position);
                    }
                }
            });
            addView(tab, tabParams());
        }
        if (currentTab >= titles.length) currentTab = 0;
        updateTabs();
    }

    int getCurrentTab() {
        return currentTab;
    }

    void setCurrentTab(int position) {
        if (position < 0 || position >= getChildCount()) return;
        currentTab = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            if (styler != null) {
                styler.style(tab, i, selected);
            } else {
                tab.setTextColor(selected ? SELECT_COLOR : UNSELECT_COLOR);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!drawIndicator || currentTab >= getChildCount()) return;
        View tab = getChildAt(currentTab);
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }
}

// 替身：FlycoTabLayout 的 SegmentTabLayout（com.flyco.tablayout）：分段式标签栏，选中段填色。
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {

    private final TabStrip strip;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML tl_ attributes are ignored: border width, corner radius and colours are fixed here,
        // while the library's SegmentTabLayout reads them from attrs.
        strip = new TabStrip(context, null);
        strip.setDrawIndicator(false);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) density, TabStrip.SELECT_COLOR);
        border.setCornerRadius(4 * density);
        strip.setBackground(border);
        strip.setStyler(new TabStrip.TabStyler() {
            @Override
            public void style(TextView tab, int position, boolean selected) {
                tab.setBackgroundColor(selected ? TabStrip.SELECT_COLOR : Color.TRANSPARENT);
                tab.setTextColor(selected ? Color.WHITE : TabStrip.SELECT_COLOR);
            }
        });
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        strip.setTitles(titles);
    }

    public void setCurrentTab(int currentTab) {
        strip.setCurrentTab(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.setListener(listener);
    }
}

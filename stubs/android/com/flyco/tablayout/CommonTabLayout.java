// 替身：FlycoTabLayout 的 CommonTabLayout（com.flyco.tablayout）：带图标的标签栏，选中标签换用选中图标。
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final TabStrip strip;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int iconGravity = Gravity.TOP;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The strip gets null attributes and its colours are fixed constants. So tl_ styling
        // attributes set in XML change nothing here, whereas the library's CommonTabLayout reads
        // them from attrs.
        strip = new TabStrip(context, null);
        strip.setStyler(new TabStrip.TabStyler() {
            @Override
            public void style(TextView tab, int position, boolean selected) {
                tab.setTextColor(selected ? TabStrip.SELECT_COLOR : TabStrip.UNSELECT_COLOR);
                if (position >= tabEntities.size()) return;
                CustomTabEntity entity = tabEntities.get(position);
                int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
                Drawable icon = res == 0 ? null : getContext().getResources().getDrawable(res, null);
                switch (iconGravity) {
                    case Gravity.LEFT:
                        tab.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        break;
                    case Gravity.RIGHT:
                        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                        break;
                    case Gravity.BOTTOM:
                        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
                        break;
                    default:
                        // TOP 与 CENTER：图标在上，标题为空时图标居中
                        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                        break;
                }
            }
        });
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIconGravity(int iconGravity) {
        this.iconGravity = iconGravity;
        strip.setCurrentTab(strip.getCurrentTab());
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        strip.setTitles(titles);
    }

    public void setCurrentTab(int currentTab) {
        strip.setCurrentTab(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.setListener(listener);
    }
}

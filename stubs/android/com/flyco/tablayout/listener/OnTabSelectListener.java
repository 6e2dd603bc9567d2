// 替身：FlycoTabLayout 的 listener.OnTabSelectListener（com.flyco.tablayout.listener）：点中新标签 / 再次点中当前标签。
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

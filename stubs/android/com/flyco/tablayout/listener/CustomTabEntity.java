// 替身：FlycoTabLayout 的 listener.CustomTabEntity（com.flyco.tablayout.listener）：CommonTabLayout 一个标签的标题和选中/未选中图标。
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

package com.example.huichuanyi.bean.door;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the studio list's tab bar: a title and its selected and unselected icons.
 */
public class StudioTabEntity implements CustomTabEntity {

    private String title;
    /**
     * Drawable resource ids. The tab bar shows selectedIcon for the current tab and unSelectedIcon
     * for the others.
     */
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * No setters, so a tab's title and icons stay as built.
     */
    public StudioTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

package com.example.huichuanyi.bean.home;

/**
 * One entry of the home page's function grid: an icon resource and its title.
 */
public class FunctionBean {

    /**
     * Holds a drawable resource id from R, not a URL.
     */
    private int iconId;
    private String title;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

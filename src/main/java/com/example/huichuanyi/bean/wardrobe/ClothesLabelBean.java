/*
 * Holds one label as read from the backend: a code for requests, a name for display and a sortId
 * ordering number.
 */
package com.example.huichuanyi.bean.wardrobe;

/**
 * One clothes label (season, occasion or material).
 */
public class ClothesLabelBean {

    private String code;
    private String name;
    private int sortId;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getSortId() {
        return sortId;
    }
}

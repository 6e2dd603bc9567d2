/*
 * Read-only holder with getters only; unset fields stay null, and onLine stays false.
 */
package com.example.huichuanyi.bean.common;

/**
 * A studio shown in the home page's excellent-studio row.
 */
public class ExcellentStudioBean {

    private String code;
    private String name;
    private String headPicUrl;
    private boolean onLine;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public boolean isOnLine() {
        return onLine;
    }
}

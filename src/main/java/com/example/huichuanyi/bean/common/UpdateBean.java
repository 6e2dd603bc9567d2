package com.example.huichuanyi.bean.common;

/**
 * Answer to the version check. updateTip says a newer build exists; enabled makes the update
 * forced.
 */
public class UpdateBean {

    /**
     * Both flags are false when the server leaves them out.
     */
    private boolean updateTip;
    private boolean enabled;
    /**
     * Null when the server sends none.
     */
    private String downloadUrl;

    public boolean isUpdateTip() {
        return updateTip;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

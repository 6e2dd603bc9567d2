package com.example.huichuanyi.bean.wardrobe;

/**
 * One saved outfit picture.
 */
public class CollocationBean {

    private String code;
    private String picUrl;
    /**
     * Kept as the backend's string and never parsed here.
     */
    private String createTime;

    public String getCode() {
        return code;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}

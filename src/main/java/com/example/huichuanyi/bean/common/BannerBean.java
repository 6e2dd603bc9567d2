package com.example.huichuanyi.bean.common;

/**
 * One banner, news line or open-screen advert. bannerType names where it shows (for example
 * OPEN_SCREEN); jumpType and jumpUrl say where a tap leads. endTime is a "yyyy-MM-dd HH:mm:ss"
 * string, kept raw.
 */
public class BannerBean {

    /**
     * Fields are only read; whatever the server leaves out stays null.
     */
    private String code;
    private String bannerType;
    private String title;
    private String picUrl;
    /**
     * What a tap opens (see JumpManager): "H5" loads jumpUrl; anything else opens nothing.
     */
    private String jumpType;
    private String jumpUrl;
    /**
     * Raw text; callers must parse it before comparing times.
     */
    private String endTime;

    public String getCode() {
        return code;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getEndTime() {
        return endTime;
    }
}

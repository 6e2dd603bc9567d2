package com.example.huichuanyi.bean.common;

import java.util.List;

/**
 * The home page's three banner groups. Each list is null when the server leaves it out.
 */
public class HomeBannerBean {

    /**
     * Callers must check each list for null before iterating it.
     */
    private List<BannerBean> topBanner;
    private List<BannerBean> news;
    private List<BannerBean> footBanner;

    public List<BannerBean> getTopBanner() {
        return topBanner;
    }

    public List<BannerBean> getNews() {
        return news;
    }

    public List<BannerBean> getFootBanner() {
        return footBanner;
    }
}

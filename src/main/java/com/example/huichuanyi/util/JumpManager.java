/*
 * Decides what a tap on a banner, ad or news item does. judgeJumpType asks jump whether it can
 * open the item's URL in H5Activity, then passes that yes/no to the optional callback. The
 * callback therefore also hears every case where nothing was opened.
 */
package com.example.huichuanyi.util;

import android.content.Context;

import com.example.huichuanyi.bean.common.BannerBean;
import com.example.huichuanyi.callback.JumpCallBack;
import com.example.huichuanyi.module.entry.h5.H5Activity;

/**
 * 广告、轮播图、新闻的点击跳转：jumpType 为 "H5" 时用 H5Activity 打开 jumpUrl，其它不跳转。
 * 结果通过 JumpCallBack（可为 null）告知调用方是否打开了新页面
 */
public class JumpManager {

    private final Context mContext;
    private final BannerBean mBannerBean;
    private final JumpCallBack mJumpCallBack;

    public JumpManager(Context context, BannerBean bannerBean, JumpCallBack jumpCallBack) {
        mContext = context;
        mBannerBean = bannerBean;
        mJumpCallBack = jumpCallBack;
    }

    /**
     * The callback gets true only when H5Activity.create was reached, so callers can run their own
     * fallback on false.
     */
    public void judgeJumpType() {
        boolean isJump = jump();
        if (mJumpCallBack != null) {
            mJumpCallBack.doJump(isJump);
        }
    }

    private boolean jump() {
        // A missing context or bean, a jumpType other than exactly "H5" (the check is
        // case-sensitive), or a blank jumpUrl (including the text "null") all mean no navigation.
        if (mContext == null || mBannerBean == null || !"H5".equals(mBannerBean.getJumpType())
                || StringUtils.isNullOrEmpty(mBannerBean.getJumpUrl())) {
            return false;
        }
        // A null title or bannerType is passed to H5Activity as an empty string.
        String title = mBannerBean.getTitle() == null ? "" : mBannerBean.getTitle();
        String bannerType = mBannerBean.getBannerType() == null ? "" : mBannerBean.getBannerType();
        // 开屏广告的 H5 页关闭时自己去首页
        H5Activity.create(mContext, title, mBannerBean.getJumpUrl(), bannerType);
        return true;
    }
}

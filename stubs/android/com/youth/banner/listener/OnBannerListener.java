// 替身：Banner 1.x 的 listener.OnBannerListener（com.youth.banner.listener）：点中第 position 张图。
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

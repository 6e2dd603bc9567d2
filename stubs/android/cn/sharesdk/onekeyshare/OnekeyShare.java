// 替身：ShareSDK 的 OnekeyShare（cn.sharesdk.onekeyshare）。分享服务不能用：本替身只记下要分享的内容，
// 什么也不显示；测试用 getLastShared() 读最近一次 show 的内容。
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {

    private static HashMap<String, Object> lastShared;

    private final HashMap<String, Object> params = new HashMap<>();

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void show(Context context) {
        synchronized (OnekeyShare.class) {
            lastShared = new HashMap<>(params);
        }
    }

    /**
     * 测试用：最近一次 show 时的分享内容（键：title、titleUrl、text、url、comment、imagePath、disableSSO），没有时为 null。
     */
    public static synchronized HashMap<String, Object> getLastShared() {
        return lastShared == null ? null : new HashMap<>(lastShared);
    }
}

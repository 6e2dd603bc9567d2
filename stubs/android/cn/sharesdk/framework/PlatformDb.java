// 替身：ShareSDK 的 PlatformDb（cn.sharesdk.framework）：平台上已登录账号的资料。
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {

    private final String platformName;
    private String userId;
    private String userName;
    private String userIcon;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void set(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    boolean isValid() {
        return userId != null;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /**
     * 账号资料的 JSON（userID、nickname、icon）。
     */
    public String exportData() {
        // Only these three keys are exported, while ShareSDK's exportData also writes further
        // fields such as the token.
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userId);
            json.put("nickname", userName);
            json.put("icon", userIcon);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}

// 替身：ShareSDK 的 Platform（cn.sharesdk.framework）。本机没有微信/QQ 客户端和 ShareSDK 服务，
// 所以没有账号能登录：showUser 向监听报告 onError；只有测试自己用 setTestAccount 为某平台放了账号时，
// showUser 才“登录”该账号并报告 onComplete，getDb 给出该账号的资料。回调都发到主线程。
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    // 测试放入的账号：平台名 -> {userId, userName, userIcon}
    private static final Map<String, String[]> TEST_ACCOUNTS = new HashMap<>();

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform() {
        db = new PlatformDb(getName());
    }

    public abstract String getName();

    /**
     * 测试用：让某平台（如 Wechat.NAME）上可以登录这个账号；userId 为 null 时取消。
     */
    public static void setTestAccount(String platformName, String userId, String userName, String userIcon) {
        synchronized (TEST_ACCOUNTS) {
            if (userId == null) {
                TEST_ACCOUNTS.remove(platformName);
            } else {
                TEST_ACCOUNTS.put(platformName, new String[]{userId, userName, userIcon});
            }
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        // removeCookie is ignored in this stub: only the stored account is cleared. ShareSDK also
        // clears its web login cookies when the argument is true.
        db.set(null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * 取用户资料（未授权时先授权）。
     */
    public void showUser(String account) {
        final String[] found;
        synchronized (TEST_ACCOUNTS) {
            found = TEST_ACCOUNTS.get(getName());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (found == null) {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_USER_INFOR,
                                new IllegalStateException(getName() + " 客户端不可用，无法登录"));
                    }
                    return;
                }
                db.set(found[0], found[1], found[2]);
                if (listener != null) {
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("userID", found[0]);
                    res.put("nickname", found[1]);
                    res.put("icon", found[2]);
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }
}

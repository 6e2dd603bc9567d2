// 替身：融云 RongIMClient（io.rong.imlib）。本机没有融云服务器：connect 向回调报告 onError；
// 只有测试自己用 setTestServer 放了一台“服务器”时，令牌相符则连上（onSuccess），不符则 onTokenIncorrect。
// 回调都发到主线程。
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    // 测试放入的服务器认可的令牌和对应的用户 id；null 表示没有服务器
    private static String serverToken;
    private static String serverUserId;

    private volatile ConnectionStatusListener.ConnectionStatus status =
            ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    protected RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * 测试用：放一台只认 token 的服务器，连上后用户 id 为 userId；token 为 null 时拿走服务器并断开。
     */
    public static synchronized void setTestServer(String token, String userId) {
        serverToken = token;
        serverUserId = userId;
        if (token == null) INSTANCE.status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final String acceptedToken;
        final String userId;
        synchronized (RongIMClient.class) {
            acceptedToken = serverToken;
            userId = serverUserId;
        }
        INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (acceptedToken == null) {
                    INSTANCE.status = ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE;
                    if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                } else if (!acceptedToken.equals(token)) {
                    INSTANCE.status = ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
                    if (callback != null) callback.onTokenIncorrect();
                } else {
                    INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                    if (callback != null) callback.onSuccess(userId);
                }
            }
        });
        return INSTANCE;
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Holds only RC_NET_UNAVAILABLE; the real enum lists many more codes.
     */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "网络不可用");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public interface ConnectionStatusListener {
        /**
         * Only five states here; the real enum has more, such as KICKED_OFFLINE_BY_OTHER_CLIENT.
         */
        enum ConnectionStatus {
            CONNECTED(0),
            CONNECTING(1),
            DISCONNECTED(2),
            NETWORK_UNAVAILABLE(-1),
            TOKEN_INCORRECT(31004);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}

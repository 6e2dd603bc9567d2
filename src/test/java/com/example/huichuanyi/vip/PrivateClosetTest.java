/*
 * Checks the 365 private closet screen against the test backend and the chat client. A user
 * without VIP opens it from the home grid and sees the not-opened text. That user has no studio
 * code and no chat connection, and is sent on to the studio list. A VIP sees studio S001, and the
 * chat connects with the token the backend holds for them. A VIP whose chat cannot connect gets a
 * toast naming the failure, while the studio is still shown. The chat test server is set inside a
 * test and cleared after every test.
 */
package com.example.huichuanyi.vip;

import android.support.v7.widget.RecyclerView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.module.function.vip.home.PrivateClosetActivity;
import com.example.huichuanyi.module.function.vip.list.StudioList2Activity;

import org.junit.After;
import org.junit.Test;

import io.rong.imlib.RongIMClient;

import static io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
import static io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 365私人衣橱首页：未开通看开通入口，开通了看服务工作室并连上聊天 */
public class PrivateClosetTest extends AppTestBase {

    @After
    public void takeAwayChatServer() {
        // Clearing it after each test keeps a token set by one test from letting a later one
        // connect; chatFailuresAreShown expects no chat server at its start.
        RongIMClient.setTestServer(null, null);
    }

    @Test
    public void userWithoutVipGoesOnToChooseAStudio() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        final RecyclerView functions = main.findViewById(R.id.rv_home_function);
        // The home grid fills asynchronously, so the wait for four children makes sure
        // getChildAt(2) below is a laid-out tile.
        waitFor(() -> functions.getChildCount() == 4);
        assertTrue(texts(main).contains("365私人衣橱"));
        functions.getChildAt(2).performClick();
        PrivateClosetActivity closet = (PrivateClosetActivity) next(main);
        waitFor(() -> texts(closet).contains("您还未开通365私人衣橱服务"));
        assertNull(closet.getStudioCode());
        // Without VIP the screen must not connect the chat client.
        assertEquals(DISCONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
        click(closet, R.id.tv_noVip_open);
        assertEquals(StudioList2Activity.class, next(closet).getClass());
    }

    @Test
    public void vipSeesTheirStudioAndChatConnectsWithTheirToken() throws Exception {
        String phone = login();
        server.makeVip(phone);
        // The chat test server is given this user's token from the backend together with the
        // phone, so the screen's connect can succeed.
        RongIMClient.setTestServer(server.userInfo(phone).getRyToken(), phone);
        PrivateClosetActivity closet = start(PrivateClosetActivity.class);
        waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == CONNECTED);
        assertTrue(texts(closet).contains("您已开通365私人衣橱服务\n服务工作室：S001"));
        assertEquals("S001", closet.getStudioCode());
        // A successful connect leaves no toast, unlike the two failures in chatFailuresAreShown.
        assertNull(toast());
    }

    /** 聊天连不上时只提示：没有聊天服务器报错误码，令牌不对另有提示 */
    @Test
    public void chatFailuresAreShown() throws Exception {
        String phone = login();
        server.makeVip(phone);
        PrivateClosetActivity closet = start(PrivateClosetActivity.class);
        // With no chat server set, the toast carries the error code RC_NET_UNAVAILABLE; the studio
        // line is still shown.
        waitFor(() -> "私人衣橱顾问连接失败：RC_NET_UNAVAILABLE".equals(toast()));
        assertTrue(texts(closet).contains("服务工作室：S001"));
        // A token that is not this user's fails in a different way, with the token message instead
        // of an error code.
        RongIMClient.setTestServer("someone-else", phone);
        start(PrivateClosetActivity.class);
        waitFor(() -> "私人衣橱顾问连接失败,token".equals(toast()));
    }
}

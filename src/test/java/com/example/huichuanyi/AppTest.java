/*
 * Checks app start-up: that APP.getContext returns the application the test runner created, and
 * that a new user's launch, followed through Launcher, ends at GuideActivity.
 */
package com.example.huichuanyi;

import com.example.huichuanyi.module.entry.login.GuideActivity;
import com.example.huichuanyi.server.Launcher;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class AppTest extends AppTestBase {

    @Test
    public void appStartsInTheMainProcess() {
        // APP.onCreate 只在主进程设置 app，getContext 才可用
        assertSame(app, APP.getContext());
    }

    @Test
    public void launcherSendsANewUserToTheGuide() throws Exception {
        assertEquals(GuideActivity.class, Launcher.follow(Launcher.launch(app)).getClass());
    }
}

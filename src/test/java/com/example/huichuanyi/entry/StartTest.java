/*
 * Drives WelcomeActivity's routing: after a 300 ms delay it goes to the guide on first run, to
 * login without a token or user info, to main when logged in, and to the ad screen when ads are
 * stored. notFirstRun clears the first-run flag before each test. screensStarted drains
 * Robolectric's queue of started activities, so each call sees only screens started since the
 * previous one, and adAfterMain drains it once so the ad tests count from the ad screen onward.
 * webUrl is also used by other test classes.
 */
package com.example.huichuanyi.entry;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.module.entry.advertisement.AdActivity;
import com.example.huichuanyi.module.entry.h5.H5Activity;
import com.example.huichuanyi.module.entry.login.GuideActivity;
import com.example.huichuanyi.module.entry.login.LoginActivity;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.module.entry.welcome.WelcomeActivity;
import com.example.huichuanyi.util.sp.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动：欢迎页按首次使用 / 登录状态 / 开屏广告分流
 */
public class StartTest extends AppTestBase {

    @Before
    public void notFirstRun() {
        SpManager.saveFirstLogin(app, false);
    }

    /** 欢迎页 300ms 后去的下一页 */
    private Activity afterWelcome() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Advancing the main looper by 300 ms runs the welcome delay, after which welcome must be
        // finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(welcome.isFinishing());
        return next(welcome);
    }

    @Test
    public void firstRunShowsTheThreeGuidePagesThenLogin() throws Exception {
        SpManager.saveFirstLogin(app, true);
        Activity guide = afterWelcome();
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // 前两页点了不走
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
        pager.setCurrentItem(2);
        idle();
        ((ViewGroup) pager).getChildAt(2).performClick();
        assertEquals(LoginActivity.class, next(guide).getClass());
        assertFalse(SpManager.getFirstLogin(app));
    }

    @Test
    public void withoutTokenOrUserInfoTheUserLogsIn() throws Exception {
        assertEquals(LoginActivity.class, afterWelcome().getClass());
        // 有 token 没有用户信息也要登录
        login();
        // A token with empty user info still routes to login.
        SpManager.saveUserBaseInfo(app, "");
        assertEquals(LoginActivity.class, afterWelcome().getClass());
    }

    @Test
    public void loggedInUserWithoutAdsGoesToMain() throws Exception {
        login();
        assertEquals(MainActivity.class, afterWelcome().getClass());
    }

    /** 新开的页面（不含权限申请），按开的先后 */
    static String screensStarted() {
        List<String> names = new ArrayList<>();
        // Each getNextStartedActivity call removes one intent, so the loop empties the queue;
        // adding each name at index 0 reverses the order the queue hands them out.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents without a component are skipped, and everything up to the last dot is
            // stripped, so ".module.entry.main.MainActivity" becomes "MainActivity".
            if (i.getComponent() != null) names.add(0, i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names.toString();
    }

    /** H5 页里的 WebView 最后加载的网址 */
    static String webUrl(Activity h5) {
        // The WebView is the first child of the container's first child; its shadow records the
        // last URL passed to it for loading.
        ViewGroup frame = (ViewGroup) ((ViewGroup) h5.findViewById(R.id.ll_h5_web)).getChildAt(0);
        return shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
    }

    /** MainActivity 启动时存下开屏广告，下次启动先看广告 */
    private Activity adAfterMain() throws Exception {
        login();
        // Starting main stores two ads, but the ad screen pages only the one that has not ended.
        start(MainActivity.class);
        waitFor(() -> SpManager.getAdvertisement(app) != null);
        assertEquals(2, SpManager.getAdvertisement(app).size());
        Activity ad = afterWelcome();
        assertEquals(AdActivity.class, ad.getClass());
        // Drains the screens started so far so later checks see only what the ad screen starts.
        screensStarted();
        return ad;
    }

    @Test
    public void storedAdsShowAndTheCountdownGoesToMain() throws Exception {
        Activity ad = adAfterMain();
        ViewPager pager = (ViewPager) ((ViewGroup) ad.findViewById(R.id.banner_ad_container)).getChildAt(0);
        // 已结束的广告不显示
        assertEquals(1, pager.getAdapter().getCount());
        // After 2 s the skip label reads 3 seconds and nothing has started; 5 s more (7 s in all)
        // ends the countdown and opens main once.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(ad).contains("跳过(3秒)"));
        assertEquals("[]", screensStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[MainActivity]", screensStarted());
    }

    @Test
    public void skipGoesToMainOnce() throws Exception {
        Activity ad = adAfterMain();
        // Skip finishes the ad screen, and waiting past the countdown still shows a single
        // MainActivity, so the timer opens no second one.
        click(ad, R.id.tv_ad_skip_time);
        assertTrue(ad.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("[MainActivity]", screensStarted());
    }

    @Test
    public void tappingTheAdOpensItsPageThenMain() throws Exception {
        Activity ad = adAfterMain();
        ViewGroup pager = (ViewGroup) ((ViewGroup) ad.findViewById(R.id.banner_ad_container)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Activity h5 = next(ad);
        assertEquals(H5Activity.class, h5.getClass());
        // The tapped ad opens H5Activity with its page in the url extra, and the WebView loads the
        // same address.
        assertEquals(server.baseUrl() + "files/h5/open/door", h5.getIntent().getStringExtra("url"));
        assertTrue(texts(h5).contains("开屏·上门整理"));
        assertEquals(server.baseUrl() + "files/h5/open/door", webUrl(h5));
        // 倒计时结束不再去首页；关掉广告页面才去首页
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("[]", screensStarted());
        // Back from the ad page then opens main.
        click(h5, R.id.iv_base_back);
        assertEquals(MainActivity.class, next(h5).getClass());
    }
}

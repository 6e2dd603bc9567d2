/*
 * Launch screen that decides where the user goes next, using only values read from SpManager local
 * storage. initView computes two flags and posts a delayed runnable, and the runnable reads those
 * flags when it fires. The order of checks is: guide screen on first launch, login when
 * credentials are incomplete, the ad screen when stored banners exist, and otherwise the main
 * screen.
 */
package com.example.huichuanyi.module.entry.welcome;

import android.os.Handler;
import android.view.WindowManager;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.BannerBean;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;
import com.example.huichuanyi.module.entry.advertisement.AdActivity;
import com.example.huichuanyi.module.entry.login.GuideActivity;
import com.example.huichuanyi.module.entry.login.LoginActivity;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.List;

public class WelcomeActivity extends BaseActivity {

    private Handler handler = new Handler();
    private boolean isFirst;
    private boolean isNeedLogin;

    @Override
    protected int getLayout() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created, because this screen makes no requests and only reads local
        // storage.
        return null;
    }

    @Override
    protected void initView() {
        isFirst = SpManager.getFirstLogin(this);
        String token = SpManager.getToken(this);
        UserBaseInfoBean userBaseInfo = SpManager.getUserBaseInfo(this);
        // Login is required when the token is null or empty, or when no user info is stored;
        // either gap alone is enough.
        isNeedLogin = StringUtils.isNullOrEmpty(token) || userBaseInfo == null;
        // The 300 ms post lets the full-screen layout show before navigating; onDestroy removes
        // it, so it does not fire if the activity leaves first.
        handler.postDelayed(runnable, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }


    /**
     * The first-launch check comes first, so the guide screen wins even when the login data is
     * missing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isFirst) {
                GuideActivity.create(WelcomeActivity.this);
            } else if (isNeedLogin) {
                LoginActivity.create(WelcomeActivity.this);
            } else {
                List<BannerBean> list =
                        SpManager.getAdvertisement(WelcomeActivity.this);
                // A null or empty banner list skips the ad screen and opens MainActivity directly.
                if (list != null && list.size() != 0) {
                    AdActivity.create(WelcomeActivity.this);
                } else {
                    MainActivity.create(WelcomeActivity.this);
                }
            }
            // finish runs after every branch, so the welcome screen is not left on the back stack
            // behind the next screen.
            finish();
        }
    };
}

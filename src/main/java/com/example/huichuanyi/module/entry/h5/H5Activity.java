/*
 * Shows a web page in a generic screen. create packs a title, URL and banner type into the intent,
 * and initView reads them back, sets the title bar and loads the URL through WebUtils into the
 * llWeb container. The back key and the title bar's back button both go through activityFinish,
 * which opens MainActivity first when the banner type is OPEN_SCREEN. The AgentWeb returned by the
 * load is kept so onDestroy can end its web lifecycle.
 */
package com.example.huichuanyi.module.entry.h5;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.util.LogUtils;
import com.example.huichuanyi.util.WebUtils;
import com.just.agentweb.AgentWeb;

/**
 * 共通H5页面
 */
public class H5Activity extends BaseActivity {
    @BindView(R.id.ll_h5_web)
    LinearLayout llWeb;
    private AgentWeb agentWeb;
    /**
     * Read from the intent in initView and compared in activityFinish; the login screen passes an
     * empty string here to get a plain close.
     */
    private String bannerType;

    public static void create(Context context, String title, String url,String bannerType) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("bannerType",bannerType);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        bannerType = intent.getStringExtra("bannerType");
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");

        LogUtils.i(url);
        initTitle(title);
        loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page through activityFinish and returns without calling super,
        // so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initTitle(String text) {
        setTitle(text, R.drawable.row_left_black, "", new OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                activityFinish();
            }

            @Override
            public void menuItemClick() {

            }
        });
    }

    private void loadUrl(String url) {
        agentWeb = new WebUtils(new WebUtils.WebOnResult() {
            @Override
            public void onResultProgress(int progress) {

            }

            @Override
            public void onResultUrl(WebView view, String url) {

            }
        }).loadNormal(this, llWeb, url);
    }

    private void activityFinish() {
        if (bannerType.equals("OPEN_SCREEN")) {
            MainActivity.create(this);
            finish();
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards the case where loadUrl never assigned agentWeb.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }
}

/*
 * Builds an AgentWeb browser inside a container the caller supplies, then starts loading a URL.
 * loadNormal only loads. loadWithResult also installs a WebChromeClient and a WebViewClient that
 * pass progress and page addresses to the WebOnResult given at construction. Both fill the parent
 * with match-parent layout params and use AgentWeb's default progress bar.
 */
package com.example.huichuanyi.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;

/**
 * 用 AgentWeb 在页面的容器里加载网页。调用方持有返回的 AgentWeb，在 onDestroy 中释放
 */
public class WebUtils {

    /**
     * 网页加载进度和当前地址的回调（loadWithResult 时回调）
     */
    public interface WebOnResult {
        void onResultProgress(int progress);

        void onResultUrl(WebView view, String url);
    }

    /**
     * May be null: every place that forwards a callback checks it, and loadNormal never reads it.
     */
    private final WebOnResult mWebOnResult;

    public WebUtils(WebOnResult webOnResult) {
        mWebOnResult = webOnResult;
    }

    /**
     * 普通加载：带默认进度条，不回调
     */
    public AgentWeb loadNormal(Activity activity, ViewGroup parent, String url) {
        // The parent gets LinearLayout params filling both directions; go(url) starts the load and
        // returns the built AgentWeb.
        return AgentWeb.with(activity)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * 加载并回调：进度变化回调 onResultProgress；页面加载完成及页内地址变化（含 # 锚点切换）回调 onResultUrl
     */
    public AgentWeb loadWithResult(Activity activity, ViewGroup parent, String url) {
        return AgentWeb.with(activity)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // newProgress runs from 0 to 100 and may be reported many times per page.
                        super.onProgressChanged(view, newProgress);
                        if (mWebOnResult != null) {
                            mWebOnResult.onResultProgress(newProgress);
                        }
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Reports the URL of each page that finishes loading.
                        super.onPageFinished(view, url);
                        if (mWebOnResult != null) {
                            mWebOnResult.onResultUrl(view, url);
                        }
                    }

                    @Override
                    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                        // doUpdateVisitedHistory and onPageFinished both feed the same
                        // onResultUrl, so an ordinary navigation can report the same URL twice.
                        super.doUpdateVisitedHistory(view, url, isReload);
                        // 单页网页切换 # 锚点时不会再走 onPageFinished
                        if (mWebOnResult != null) {
                            mWebOnResult.onResultUrl(view, url);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }
}

// 替身：AgentWeb（com.just.agentweb）：在给定的父容器里放一个真正的 WebView（上方带默认的横向进度条）并加载网址。
// 调用方给的 WebViewClient 直接装到 WebView 上；WebChromeClient 包一层，先更新进度条，
// 再把 onProgressChanged / onReceivedTitle / onReceivedIcon 转给调用方。
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {

    private final Activity mActivity;
    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final boolean mUseIndicator;
    private final WebChromeClient mWebChromeClient;
    private final WebViewClient mWebViewClient;
    private FrameLayout mFrame;
    private WebView mWebView;
    private ProgressBar mIndicator;

    private AgentWeb(CommonBuilder builder) {
        this.mActivity = builder.activity;
        this.mParent = builder.parent;
        this.mLayoutParams = builder.layoutParams;
        this.mUseIndicator = builder.useIndicator;
        this.mWebChromeClient = builder.webChromeClient;
        this.mWebViewClient = builder.webViewClient;
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) throw new NullPointerException("activity can not be null .");
        return new AgentBuilder(activity);
    }

    /**
     * 建 WebView 并放进父容器（只做一次）。
     */
    void ready() {
        if (mWebView != null) return;
        mFrame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new WebViewClient());
        // Only these three callbacks reach the caller's WebChromeClient, so any others it
        // overrides, such as file choosers or JavaScript dialogs, never run. The library's
        // AgentWeb delegates the rest of the caller's client as well.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mIndicator != null) {
                    mIndicator.setProgress(newProgress);
                    mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                if (mWebChromeClient != null) mWebChromeClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebChromeClient != null) mWebChromeClient.onReceivedTitle(view, title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                if (mWebChromeClient != null) mWebChromeClient.onReceivedIcon(view, icon);
            }
        });
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mUseIndicator) {
            // The default indicator is a plain horizontal ProgressBar here, while the library
            // draws its own indicator view along the top edge.
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            int height = (int) (2 * mActivity.getResources().getDisplayMetrics().density);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 1)));
        }
        if (mLayoutParams != null) {
            mParent.addView(mFrame, mLayoutParams);
        } else {
            mParent.addView(mFrame);
        }
    }

    void loadUrl(String url) {
        if (mIndicator != null) {
            mIndicator.setProgress(0);
            mIndicator.setVisibility(View.VISIBLE);
        }
        mWebView.loadUrl(url);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onDestroy() {
                if (mWebView == null) return;
                mWebView.stopLoading();
                if (mFrame.getParent() != null) ((ViewGroup) mFrame.getParent()).removeView(mFrame);
                mFrame.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        };
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(activity, v, lp));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.useIndicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (parent == null) throw new NullPointerException("ViewGroup is null,Please check your parameters .");
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}

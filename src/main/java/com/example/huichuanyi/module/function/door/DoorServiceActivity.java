/*
 * Shows a web page of door-to-door services inside llWeb through WebUtils and AgentWeb, and
 * records the service type in the ServiceSingleUtils singleton from the URLs the page reports. The
 * appoint button is hidden while the page loads. It appears when loading reaches 100 or when a URL
 * callback arrives. Tapping it opens StudioListActivity only after a type has been recorded. Later
 * screens read the same singleton. onDestroy passes the destroy event on to AgentWeb's lifecycle.
 */
package com.example.huichuanyi.module.function.door;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.function.door.list.StudioListActivity;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.WebUtils;
import com.example.huichuanyi.util.door_service.ServiceSingleUtils;
import com.example.huichuanyi.util.door_service.ServiceType;
import com.just.agentweb.AgentWeb;

public class DoorServiceActivity extends BaseActivity {

    @BindView(R.id.ll_door_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_door_service_appoint)
    TextView tvAppoint;

    private AgentWeb agentWeb;

    public static void create(Context context) {
        Intent intent = new Intent(context, DoorServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_door_service;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setDefaultTitle("上门服务");
        // Clearing the type means a value left from an earlier visit cannot enable the appoint
        // button before this page reports a URL.
        ServiceSingleUtils.getInstance().setServiceType(null);
        loadUrl();
    }

    @OnClick(R.id.tv_door_service_appoint)
    public void onClicked() {
        ServiceType serviceType = ServiceSingleUtils.getInstance().getServiceType();
        // A null type means no URL callback has arrived yet, so the user gets a loading toast
        // instead of the studio list.
        if (serviceType != null) {
            StudioListActivity.create(this);
        } else {
            ToastUtils.showToast(this, "正在加载，请稍后");
        }
    }

    private void loadUrl() {
        String url = "http://file.example/app/app-service/html/index.html?a=1";
        agentWeb = new WebUtils(new WebUtils.WebOnResult() {
            @Override
            public void onResultProgress(int newProgress) {
                // Any progress value below 100 hides the button, so it shows only once loading is
                // complete.
                if (newProgress == 100) tvAppoint.setVisibility(View.VISIBLE);
                else tvAppoint.setVisibility(View.GONE);
            }

            @Override
            public void onResultUrl(WebView webView, String url) {
                // Any URL containing "#2", such as "index.html?a=1#2", maps to CLEAN. Every other
                // URL, including one with no fragment, maps to ARRANGE.
                if (url.contains("#2")) { //收洗
                    ServiceSingleUtils.getInstance().setServiceType(ServiceType.CLEAN);
                } else { //整理
                    ServiceSingleUtils.getInstance().setServiceType(ServiceType.ARRANGE);
                }
                // This shows the button even if progress has not reached 100, because a service
                // type now exists.
                tvAppoint.setVisibility(View.VISIBLE);
            }
        }).loadWithResult(this, llWeb, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where loadUrl never assigned agentWeb.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }
}

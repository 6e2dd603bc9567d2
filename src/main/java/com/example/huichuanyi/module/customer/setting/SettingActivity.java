/*
 * Shows the settings screen: initView sets the title and fills the version label from
 * ApkVersionUtils.getVersionName, and a tap on the about row opens an H5Activity page. No
 * presenter is used, since initPresenter returns null.
 */
package com.example.huichuanyi.module.customer.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.entry.h5.H5Activity;
import com.example.huichuanyi.util.ApkVersionUtils;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    /**
     * Starts the screen from any Context; no extras are passed.
     */
    public static void create(Context context){
        context.startActivity(new Intent(context,SettingActivity.class));
    }

    @BindView(R.id.tv_setting_version)
    TextView tvVersion;

    @Override
    protected void initView() {
        setDefaultTitle("设置");

        String versionName = ApkVersionUtils.getVersionName(this);
        // Prefixes "v ", so a version name of 1.2.0 shows as "v 1.2.0".
        tvVersion.setText(String.valueOf("v "+versionName));
    }

    @OnClick({R.id.tv_setting_about})
    public void onClicked(View v) {
        switch (v.getId()) {
            // 关于
            case R.id.tv_setting_about:
                // Opens the about page in H5Activity with a fixed title and address and an empty
                // last argument.
                H5Activity.create(this,"关于示例","http://api.app.example/html/APP/agreement/#/agreement/about","");
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}

/*
 * Opens the private wardrobe screen and decides from the user's VIP status what it shows. initView
 * asks the presenter for the user's base info. When the reply comes, querySuccess adds one
 * fragment to the container. For a VIP it also connects to the RongIM chat server with the
 * returned token and stores the studio code for fragments to read through getStudioCode. Chat
 * connection errors are only reported as toasts.
 */
package com.example.huichuanyi.module.function.vip.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.function.vip.no.NoVipFragment;
import com.example.huichuanyi.module.function.vip.yes.YesVipFragment;
import com.example.huichuanyi.util.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Description: 365私人衣橱管理
 */


public class PrivateClosetActivity extends BaseActivity implements IPrivateClosetActivity.View {


    /**
     * Set only for VIP users, so getStudioCode returns null for others or before the reply
     * arrives.
     */
    private String mStudioCode;

    private PrivateClosetActivityPresenter privateClosetActivityPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_private_closet;
    }

    @Override
    protected BasePresenter initPresenter() {
        privateClosetActivityPresenter = new PrivateClosetActivityPresenter(this);
        return privateClosetActivityPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("365私人衣橱管理顾问");
        privateClosetActivityPresenter.getUserBaseInfo();
    }

    public static void create(Context context) {
        Intent intent = new Intent(context, PrivateClosetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void querySuccess(boolean isVip, String ryToken, String studioCode) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // A VIP gets the chat connection and the member fragment; anyone else gets only the
        // fragment for non-members.
        if (isVip) {
            connect(ryToken);
            this.mStudioCode = studioCode;
            // The transaction uses add, so each call of querySuccess puts another fragment into
            // the container rather than replacing the current one.
            fragmentTransaction.add(R.id.fl_private_container,
                    new YesVipFragment());
        }else {
            fragmentTransaction.add(R.id.fl_private_container,
                    new NoVipFragment());
        }
        fragmentTransaction.commit();
    }

    private void connect(String ryToken) {
        int currentConnectionStatus = RongIM.getInstance().getCurrentConnectionStatus().getValue();
        // 已连接或正在连接时不再重复连接
        if (currentConnectionStatus == 0 || currentConnectionStatus == 1) return;
        // 建立与融云服务器的连接
        RongIM.connect(ryToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // The server rejected the token; the user sees a toast and no chat connection is
                // made.
                ToastUtils.showToast(PrivateClosetActivity.this, "私人衣橱顾问连接失败,token");
            }

            @Override
            public void onSuccess(String userid) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The error code is appended to the message so the failure reason is visible in
                // the toast.
                ToastUtils.showToast(PrivateClosetActivity.this, "私人衣橱顾问连接失败：" + errorCode);
            }
        });

    }

    /**
     * Read by the hosted fragments; the value is null unless the user is a VIP.
     */
    public String getStudioCode() {
        return mStudioCode;
    }
}

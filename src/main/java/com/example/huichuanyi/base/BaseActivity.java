/*
 * Sets up every page the same way: the activity registers with ActivityManager, puts the subclass
 * layout inside the base layout's content frame, binds views, creates and attaches the presenter,
 * and only then calls initView. onDestroy undoes these steps: it unregisters, detaches the
 * presenter and unbinds the views. The BaseView callbacks show or hide the shared progress dialog
 * and turn each failure kind into a toast, except an expired token, which restarts login.
 */
package com.example.huichuanyi.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.huichuanyi.R;
import com.example.huichuanyi.util.ActivityManager;
import com.example.huichuanyi.util.ProgressDialogUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;

/**
 * Activity 基类：公共标题栏 + 子类布局，绑定 ButterKnife，创建并绑定 Presenter，
 * 实现 BaseView 的公共回调。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected BasePresenter mPresenter;
    private Unbinder mUnbinder;

    /**
     * 标题栏左右按钮的点击回调
     */
    public interface OnNavigationBtnClickListener {
        void navigationClick();

        void menuItemClick();
    }

    protected abstract int getLayout();

    protected abstract BasePresenter initPresenter();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getManager().addActivity(this);
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.fl_base_content);
        // Attaching the subclass layout to the content frame before ButterKnife.bind is what lets
        // @BindView fields in the subclass resolve.
        LayoutInflater.from(this).inflate(getLayout(), content, true);
        mUnbinder = ButterKnife.bind(this);
        // initView runs last, so subclasses may use bound views and mPresenter in it; mPresenter
        // stays null when initPresenter returns null.
        mPresenter = initPresenter();
        if (mPresenter != null) mPresenter.attachView(this);
        initView();
    }

    /**
     * 标题 + 返回键（关闭页面）
     */
    protected void setDefaultTitle(String title) {
        // The menu text is empty and its click does nothing; only the left icon acts, closing the
        // page.
        setTitle(title, R.drawable.row_left_black, "", new OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                finish();
            }

            @Override
            public void menuItemClick() {

            }
        });
    }

    /**
     * 标题、左侧图标、右侧文字和它们的点击回调
     */
    protected void setTitle(String title, int navigationRes, String menu, final OnNavigationBtnClickListener listener) {
        // Shows the title bar; a page that never calls this leaves the bar as the base layout sets
        // it.
        findViewById(R.id.rl_base_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_base_title)).setText(title);
        View back = findViewById(R.id.iv_base_back);
        back.setBackgroundResource(navigationRes);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must not be null, since both click handlers call it without a check.
                listener.navigationClick();
            }
        });
        TextView tvMenu = findViewById(R.id.tv_base_menu);
        tvMenu.setText(menu);
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.menuItemClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getManager().removeActivity(this);
        // Detaching clears the presenter's view and cancels its pending requests before the views
        // are unbound, so late results are not delivered to unbound views.
        if (mPresenter != null) mPresenter.detachView();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void showProgressDialog() {
        ProgressDialogUtils.showProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void httpError() {
        ToastUtils.showToast(this, "服务器异常");
    }

    @Override
    public void connectException() {
        ToastUtils.showToast(this, "网络连接失败");
    }

    @Override
    public void socketTimeoutException() {
        ToastUtils.showToast(this, "网络连接超时");
    }

    @Override
    public void jsonParseException() {
        ToastUtils.showToast(this, "数据解析错误");
    }

    /**
     * token 失效：清除登录信息，重新登录
     */
    @Override
    public void tokenRunOut() {
        // Delegates the 401 case entirely to TYTool.restartLoginAPP with this activity.
        TYTool.restartLoginAPP(this);
    }
}

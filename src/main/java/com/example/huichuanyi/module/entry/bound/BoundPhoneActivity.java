/*
 * Lets a user bind a phone number after a login, showing the avatar and name that create put in
 * the intent. A TextWatcher mirrors the typed number into phone. The get-code and bind buttons
 * pass it to BoundPhoneActivityPresenter, which validates it and calls back through the
 * IBoundActivity.View methods. On a successful bind, the activity opens AdActivity if saved ads
 * exist, or MainActivity if not. It then closes LoginActivity through ActivityManager and finishes
 * itself.
 */
package com.example.huichuanyi.module.entry.bound;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.BannerBean;
import com.example.huichuanyi.module.entry.advertisement.AdActivity;
import com.example.huichuanyi.module.entry.login.LoginActivity;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.util.ActivityManager;
import com.example.huichuanyi.util.glide.GlideUtils;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.List;

/**
 * 绑定手机号
 */

public class BoundPhoneActivity extends BaseActivity implements IBoundActivity.View {

    /**
     * The same object initPresenter returns to the base class, kept with its own type so that the
     * click handlers can call its methods.
     */
    private BoundPhoneActivityPresenter boundPhoneActivityPresenter;

    /**
     * avatar and userName travel as the userIcon and userName extras that setUserHead reads back.
     */
    public static void create(Context context,String avatar,String userName){
        Intent intent = new Intent(context, BoundPhoneActivity.class);
        intent.putExtra("userIcon",avatar);
        intent.putExtra("userName",userName);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_bound_head)
    ImageView ivHead;

    @BindView(R.id.tv_bound_name)
    TextView tvName;

    @BindView(R.id.et_bound_phone)
    EditText etPhone;

    @BindView(R.id.et_bound_code)
    EditText etCode;

    @BindView(R.id.tv_bound_get)
    TextView tvGet;

    /**
     * Null until the first text change, so a click before any typing passes null to the presenter.
     */
    private String phone;

    @Override
    protected BasePresenter initPresenter() {
        boundPhoneActivityPresenter = new BoundPhoneActivityPresenter(this);
        return boundPhoneActivityPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("绑定手机号");
        // 设置头像及名字
        setUserHead();

        // 添加输入监听
        addInputPhoneListener();
    }

    private void setUserHead() {
        Intent intent = getIntent();
        String avatar = intent.getStringExtra("userIcon");
        String userName = intent.getStringExtra("userName");

        // R.drawable.error_bg is passed as the fallback drawable for the circular avatar load.
        GlideUtils.loadCircle(this,avatar,ivHead, R.drawable.error_bg);
        tvName.setText(userName);
    }

    private void addInputPhoneListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Copies the whole current text on each change, so after any edit phone matches
                // the field.
                phone=charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.tv_bound_get,R.id.tv_bound_go})
    public void onClicked(View v) {
        switch (v.getId()) {
            // 获取验证码
            case R.id.tv_bound_get:
                boundPhoneActivityPresenter.getVerCode(phone);
                break;

            // 绑定跳转
            case R.id.tv_bound_go:
                // The code is read from its field at click time, while the phone number comes from
                // the watcher's copy.
                boundPhoneActivityPresenter.boundPhone(phone,etCode.getText().toString());
                break;
        }
    }

    @Override
    public void verCodeLoading(long millisUntilFinished) {
        // For example, 59000 ms left shows "59s重新获取".
        tvGet.setText(String.valueOf(millisUntilFinished / 1000 + "s重新获取"));
    }

    @Override
    public void renewGetVerCode() {
        // Restores the button text when the presenter's countdown ends.
        tvGet.setText("获取验证码");
    }

    // 绑定成功 判断广告跳转
    @Override
    public void boundSuccess() {
        List<BannerBean> banner = SpManager.getAdvertisement(this);
        // Only checks that saved ads exist, not their end times; AdActivity itself goes on to
        // MainActivity when every ad has expired.
        if (banner!=null&&banner.size()!=0){
            AdActivity.create(this);
        }else {
            MainActivity.create(this);
        }

        // 关闭登录页面
        ActivityManager.getManager().finishActivity(LoginActivity.class);

        // Finishes after starting the next screen and closing LoginActivity, so neither bind nor
        // login stays on the back stack.
        finish();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_bound_phone;
    }
}

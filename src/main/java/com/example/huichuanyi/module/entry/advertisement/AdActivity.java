/*
 * Shows a full-screen ad carousel before the main screen. initView keeps only the saved ads from
 * SpManager that DateUtils.outOfDate does not report as expired. If none are left, it opens
 * MainActivity and finishes at once. Otherwise a 6-second MyTimer counts down on the skip label.
 * The page is left when that timer finishes, when skip is tapped, or when a banner tap is reported
 * by JumpManager as a jump. isSkip ensures the timer path opens MainActivity at most once, and it
 * blocks that path after a banner jump.
 */
package com.example.huichuanyi.module.entry.advertisement;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.BannerBean;
import com.example.huichuanyi.callback.JumpCallBack;
import com.example.huichuanyi.module.entry.main.MainActivity;
import com.example.huichuanyi.util.DateUtils;
import com.example.huichuanyi.util.GlideImageLoader;
import com.example.huichuanyi.util.JumpManager;
import com.example.huichuanyi.util.sp.SpManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告页
 */

public class AdActivity extends BaseActivity {

    public static void create(Context context){
        context.startActivity(new Intent(context, AdActivity.class));
    }

    @BindView(R.id.banner_ad_container)
    Banner bannerAd;

    @BindView(R.id.tv_ad_skip_time)
    TextView tvAd;

    /**
     * Stays null when initView returns early because no ad is valid; onDestroy checks for that.
     */
    private MyTimer myTimer;

    /**
     * Set once the page starts leaving, by the timer path or a banner jump, so a later onFinish
     * does nothing.
     */
    private boolean isSkip = false;

    @Override
    protected int getLayout() {
        // Makes the window full-screen before handing back the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_ad;
    }

    @Override
    protected void initView() {
        // data and img are filled in step, so a banner position indexes both lists alike; data is
        // final because the click listener reads it.
        final List<BannerBean> data=new ArrayList<>();
        List<String> img = new ArrayList<>();
        List<BannerBean> banner = SpManager.getAdvertisement(this);
        int size = banner.size();
        for (int i = 0; i < size; i++) {
            BannerBean bannerBean = banner.get(i);
            // 保留 结束时间大于当前时间的广告数据
            if (!DateUtils.outOfDate(bannerBean.getEndTime())){
                data.add(bannerBean);
                img.add(bannerBean.getPicUrl());
            }
        }

        // 判断是否有广告
        if (img.size()==0){
            MainActivity.create(this);
            finish();
            return;
        }

        bannerAd.setImageLoader(new GlideImageLoader());
        bannerAd.setImages(img);
        bannerAd.start();

        bannerAd.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes data, whose order matches img, so the BannerBean of the tapped
                // picture is passed to JumpManager.
                new JumpManager(AdActivity.this, data.get(position), new JumpCallBack() {
                    @Override
                    public void doJump(boolean isJump) {
                        // isSkip is set only when JumpManager reports a jump, so the timer's
                        // finish will not also open MainActivity.
                        if (isJump){
                            isSkip=true;
                            finish();
                        }
                    }
                }).judgeJumpType();
            }
        });

        bannerAd.start();

        // 倒计时
        myTimer=new MyTimer(6000,1000);
        myTimer.start();
    }

    @OnClick(R.id.tv_ad_skip_time)
    public void onClicked(View v) {
        switch (v.getId()) {
            // 点击跳过
            case R.id.tv_ad_skip_time:
                // Calls onFinish directly and does not cancel the countdown; finish leads to
                // onDestroy, which cancels it, and isSkip stops the real onFinish from opening
                // MainActivity a second time.
                myTimer.onFinish();
                break;
        }
    }

    // 广告页倒计时
    class MyTimer extends CountDownTimer {

        MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates, so 5999 ms left shows as 5 seconds.
            tvAd.setText(String.valueOf("跳过("+l / 1000+"秒)"));
        }

        @Override
        public void onFinish() {

            if (!isSkip){
                isSkip = true;
                MainActivity.create(AdActivity.this);
                finish();
            }
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myTimer is null when no ad was valid and initView returned before creating it.
        if (myTimer!=null){
            myTimer.cancel();
        }
    }
}

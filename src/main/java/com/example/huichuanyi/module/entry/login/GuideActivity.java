/*
 * Shows a full-screen, three-page introduction in a ViewPager, with one image per page. setData
 * builds the three image views and hands them to GuideAdapter. Only the last page gets a click
 * listener. That click saves the first-login flag as false through SpManager, then opens
 * LoginActivity and closes this screen.
 */
package com.example.huichuanyi.module.entry.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.customer.GuideAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private List<ImageView> mData;


    public static void create(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        // The full-screen flag is applied here, when the base class asks for the layout id.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        setData();
        // Index 2 is the third page built by setData, which must run first so that the list
        // exists.
        mData.get(2).setOnClickListener(this);
    }

    public void setData() {

        mData = new ArrayList<ImageView>();
        for (int i = 0; i < 3; i++) {

            ImageView view = new ImageView(this);
            if (i == 0) {
                view.setImageResource(R.drawable.guide_one);
            }
            if (i == 1) {
                view.setImageResource(R.drawable.guide_two);
            }
            if (i == 2) {
                view.setImageResource(R.drawable.guide_three);
            }
            // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            mData.add(view);

        }

        GuideAdapter adapter = new GuideAdapter(mData);
        vpGuide.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        SpManager.saveFirstLogin(this, false);

        LoginActivity.create(this);
        finish();
    }
}

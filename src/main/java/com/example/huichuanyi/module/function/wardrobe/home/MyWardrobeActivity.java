/*
 * Wardrobe home screen. Setup sets the title and asks the presenter for four label lists; the
 * presenter saves them with SpManager rather than returning them to this view. Six image buttons
 * each open a feature activity. Clicks reach onClicked through the binding class, which wires
 * every id listed in @OnClick.
 */
package com.example.huichuanyi.module.function.wardrobe.home;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.function.wardrobe.collocation.CollocationActivity;
import com.example.huichuanyi.module.function.wardrobe.family.fragment.FamilyActivity;
import com.example.huichuanyi.module.function.wardrobe.old.OldClothesActivity;
import com.example.huichuanyi.module.function.wardrobe.statistics.ClothingStatisticsActivity;
import com.example.huichuanyi.module.function.wardrobe.travel.TravelClothesActivity;
import com.example.huichuanyi.module.function.wardrobe.up.UpClothesActivity;

/**
 * <pre>
 *     desc   : 我的衣橱首页
 * </pre>
 */
public class MyWardrobeActivity extends BaseActivity implements IMyWardRobeActivity.View {

    private MyWardrobeActivityPresenter myWardrobeActivityPresenter;

    /**
     * Starts the screen from any Context and passes no extras.
     */
    public static void create(Context context) {
        context.startActivity(new Intent(context, MyWardrobeActivity.class));
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_my_wardrobe;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Kept in a field because initView calls the presenter directly.
        myWardrobeActivityPresenter = new MyWardrobeActivityPresenter(this);
        return myWardrobeActivityPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("\u6211\u7684\u8863\u6a71");

        // The four requests start one after another without waiting on each other. Their results
        // are only saved by the presenter, and nothing on this screen depends on them.
        myWardrobeActivityPresenter.getClothesOccasion();
        myWardrobeActivityPresenter.getClassificationStyle();
        myWardrobeActivityPresenter.getSeason();
        myWardrobeActivityPresenter.getMaterial();
    }

    /**
     * 点击事件
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.iv_wardrobe_family, R.id.iv_wardrobe_manager, R.id.iv_wardrobe_statistics,
            R.id.iv_wardrobe_travel, R.id.iv_wardrobe_up, R.id.iv_wardrobe_matching})
    public void onClicked(android.view.View view) {
        // Each id in the @OnClick list has a case here; any other id reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_wardrobe_family:                   //家人模块
                FamilyActivity.create(this);
                break;
            case R.id.iv_wardrobe_manager:                  //旧衣管理
                OldClothesActivity.create(this);
                break;
            case R.id.iv_wardrobe_statistics:               //衣橱统计
                ClothingStatisticsActivity.create(this);
                break;
            case R.id.iv_wardrobe_travel:                   //出差行囊
                TravelClothesActivity.create(this);
                break;
            case R.id.iv_wardrobe_up:                       //上新
                UpClothesActivity.create(this);
                break;
            case R.id.iv_wardrobe_matching:                 //搭配参谋
                CollocationActivity.create(this);
                break;
            default:
                break;
        }
    }
}

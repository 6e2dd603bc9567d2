/*
 * Shows a three-column grid of clothing-category images and opens the category screen for a tapped
 * cell. The list is picked from the stored user's sex code: with no stored user it defaults to
 * "Female", which gets eight categories, and any other code gets seven, without skirts. Each
 * branch installs its own click listener whose switch maps grid position to a title and category
 * code, so each drawable array and its switch cases must stay in the same order.
 */
package com.example.huichuanyi.module.function.wardrobe.family.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.FamilyClassifyAdapter;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;
import com.example.huichuanyi.module.function.wardrobe.family.classify.ClassifyTypeActivity;
import com.example.huichuanyi.util.rv.GridSpacingItemDecoration;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分类展示界面
 */

public class FamilyClassifyFragment extends BaseFragment{
    @BindView(R.id.rv_family_classify)
    RecyclerView rvClassify;

    @Override
    protected int setView() {
        return R.layout.fragment_family_classify;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String sexCode="";
        UserBaseInfoBean userBaseInfo = SpManager.getUserBaseInfo(mActivity);
        // With no saved user info, the female category list is used.
        if (userBaseInfo == null) {
            sexCode = "Female";
        } else {
            sexCode = userBaseInfo.getSexCode();
        }

        //创建每个item布局类型判断是男是女，创建adapter
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvClassify.setLayoutManager(gridLayoutManager);
        //3代表一行3个，15代表间隔，false代表去掉边缘的间隔
        rvClassify.addItemDecoration(new GridSpacingItemDecoration(3,15,false));
        // The listener is attached in the branch below and the data is only set at the end, once
        // the listener and the drawable list are both chosen.
        final FamilyClassifyAdapter adapter = new FamilyClassifyAdapter(R.layout.item_family_classify);
        rvClassify.setAdapter(adapter);

        //图片资源
        int []drawables=null;
        // Only the exact string "Female" selects the eight-item list; every other code falls to
        // the seven-item list.
        if(sexCode.equals("Female")){
            drawables = new int[]{R.drawable.fc_jacket,R.drawable.fc_trousers,R.drawable.fc_skirt,R.drawable.fc_shoes,
                    R.drawable.fc_package,R.drawable.fc_accessories,R.drawable.fc_leisure,R.drawable.fc_suit};
            //点击事件
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Here positions 0 to 7 map one to one onto codes "1" to "8"; for example,
                    // tapping position 2 opens 裙子 with code "3".
                    switch (position){
                        case 0:     //点击跳转上衣界面
                            ClassifyTypeActivity.create(mActivity,"上衣","1");
                            break;
                        case 1:      //点击跳转裤子界面
                            ClassifyTypeActivity.create(mActivity,"裤子","2");
                            break;
                        case 2:      //点击跳转裙子界面
                            ClassifyTypeActivity.create(mActivity,"裙子","3");
                            break;
                        case 3:      //点击跳转鞋子界面
                            ClassifyTypeActivity.create(mActivity,"鞋子","4");
                            break;
                        case 4:      //点击跳转包界面
                            ClassifyTypeActivity.create(mActivity,"包","5");
                            break;
                        case 5:      //点击跳转配饰界面
                            ClassifyTypeActivity.create(mActivity,"配饰","6");
                            break;
                        case 6:      //点击跳转家居服界面
                            ClassifyTypeActivity.create(mActivity,"家居服","7");
                            break;
                        case 7:      //点击跳转套装界面
                            ClassifyTypeActivity.create(mActivity,"套装","8");
                            break;
                    }
                }
            });
        } else {   //男士布局
            // The skirt drawable is left out, so from position 2 onward each category sits one
            // position earlier than in the female list.
            drawables = new int[]{R.drawable.fc_jacket,R.drawable.fc_trousers,R.drawable.fc_shoes,
                    R.drawable.fc_package,R.drawable.fc_accessories,R.drawable.fc_leisure,R.drawable.fc_suit};
            //点击事件
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each case sends the category's own code, not position plus one: position 2
                    // opens 鞋子 with "4", and code "3" is never sent from this branch.
                    switch (position){
                        case 0:     //点击跳转上衣界面
                            ClassifyTypeActivity.create(mActivity,"上衣","1");
                            break;
                        case 1:      //点击跳转裤子界面
                            ClassifyTypeActivity.create(mActivity,"裤子","2");
                            break;
                        case 2:      //点击跳转鞋子界面
                            ClassifyTypeActivity.create(mActivity,"鞋子","4");
                            break;
                        case 3:      //点击跳转包界面
                            ClassifyTypeActivity.create(mActivity,"包","5");
                            break;
                        case 4:      //点击跳转配饰界面
                            ClassifyTypeActivity.create(mActivity,"配饰","6");
                            break;
                        case 5:      //点击跳转家居服界面
                            ClassifyTypeActivity.create(mActivity,"家居服","7");
                            break;
                        case 6:      //点击跳转套装界面
                            ClassifyTypeActivity.create(mActivity,"套装","8");
                            break;
                    }
                }
            });
        }

        // setNewData takes a List, so the int resource ids are boxed into one, in the same order
        // as the switch cases.
        List<Integer> list = new ArrayList<>();
        for (int drawable : drawables) {
            list.add(drawable);
        }
        adapter.setNewData(list);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


}

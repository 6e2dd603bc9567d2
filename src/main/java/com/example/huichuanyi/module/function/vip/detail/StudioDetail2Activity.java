/*
 * Shows one studio's VIP membership details and lets the user pick a price before opening an
 * order. initView reads the studio code from the launching intent, builds the empty price list and
 * then asks the presenter for the studio details and the VIP prices. querySuccess fills the header
 * and stores the studio fields, and priceSuccess loads the rows and preselects the first price. A
 * row tap changes the selected price, and the open button passes the stored fields and that price
 * to OrderDetailActivity.
 */
package com.example.huichuanyi.module.function.vip.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.vip.VipPricesAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.door.ServicePriceBean;
import com.example.huichuanyi.bean.door.StudioDetailBean;
import com.example.huichuanyi.bean.door.StudioEvaluateBean;
import com.example.huichuanyi.module.function.door.detail.IStudioDetailActivity;
import com.example.huichuanyi.module.function.door.detail.StudioDetailActivityPresenter;
import com.example.huichuanyi.module.function.door.order.OrderDetailActivity;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.glide.GlideUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: vip工作室详情
 */


public class StudioDetail2Activity extends BaseActivity implements IStudioDetailActivity.View {

    @BindView(R.id.iv_studioD2_head)
    ImageView ivHead;
    @BindView(R.id.tv_studioD2_name)
    TextView tvName;
    @BindView(R.id.tv_studioD2_introduce)
    TextView tvIntroduce;
    @BindView(R.id.rating_studioD2_evaluate)
    RatingBar ratingEvaluate;
    @BindView(R.id.tv_studioD2_vip_num)
    TextView tvVipNum;
    @BindView(R.id.rv_studioD2_price)
    RecyclerView rvPrices;

    /**
     * Stored by querySuccess so the open button can pass them on to the order screen; they stay
     * null until that reply arrives.
     */
    private String levelCode, headPicUrl, studioName, introduction;
    private String studioCode;
    /**
     * The same goods type is used for the price query and for the order, so both refer to the VIP
     * product.
     */
    private String goodsType = "VIP";
    private StudioDetailActivityPresenter studioDetailActivityPresenter;
    /**
     * Replaced by the server list in priceSuccess, so row clicks look up the same list the adapter
     * shows.
     */
    private List<ServicePriceBean> mPricesData;
    private VipPricesAdapter vipPricesAdapter;
    /**
     * The current selection; set to the first price on load and changed by a row tap. If the
     * button is pressed before prices arrive, the code is null and the price string is "0.0".
     */
    private String mSelectPriceCode;
    private double mSelectPrice;

    @Override
    protected int getLayout() {
        return R.layout.activity_studio_detail2;
    }

    @Override
    protected BasePresenter initPresenter() {
        studioDetailActivityPresenter = new StudioDetailActivityPresenter(this);
        return studioDetailActivityPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("365会员");
        // Null if the activity was started without the extra that create puts in the intent.
        studioCode = getIntent().getStringExtra("studioCode");
        // The adapter must exist before priceSuccess calls setNewData on it, so the list is built
        // before any request is sent.
        initPricesList();
        studioDetailActivityPresenter.getStudioDetail(studioCode);
        studioDetailActivityPresenter.getStudioPrice(studioCode, goodsType);
    }


    @OnClick({R.id.tv_studioD2_dredge})
    public void onClicked(View view) {
        switch (view.getId()){
            case R.id.tv_studioD2_dredge:

                // The fields left empty here are not used by this VIP flow; the price is sent as
                // text, for example 365.0 becomes "365.0".
                OrderDetailActivity.create(StudioDetail2Activity.this, headPicUrl, levelCode, studioName,
                        introduction, studioCode, goodsType, "", mSelectPriceCode,
                        String.valueOf(mSelectPrice), "", "", "");


                break;
        }
    }

    /**
     * Starts this screen for one studio; the code given here is what initView reads back.
     */
    public static void create(Context context, String studioCode) {
        Intent intent = new Intent(context, StudioDetail2Activity.class);
        intent.putExtra("studioCode", studioCode);
        context.startActivity(intent);
    }


    private void initPricesList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPrices.setLayoutManager(layoutManager);
        // Adds spacing of 20 between price rows.
        rvPrices.addItemDecoration(new SpacesItemDecoration(20));
        mPricesData = new ArrayList<>();
        vipPricesAdapter = new VipPricesAdapter(R.layout.item_vip_prices, mPricesData);
        rvPrices.setAdapter(vipPricesAdapter);
        vipPricesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rb_vip_prices_select:
                        //记录选中的价格
                        ServicePriceBean bean = mPricesData.get(position);
                        // Only a tap on a row's radio button changes the selection; other child
                        // views in the row are ignored.
                        mSelectPriceCode = bean.getCode();
                        mSelectPrice = bean.getPrice();
                        // Redrawing every row clears the radio button on the row picked before.
                        vipPricesAdapter.setCheckPosition(position);
                        vipPricesAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    @Override
    public void querySuccess(StudioDetailBean studioDetailBean) {
        levelCode = studioDetailBean.getLevelCode();
        headPicUrl = studioDetailBean.getHeadPicUrl();
        studioName = studioDetailBean.getName();
        introduction = studioDetailBean.getIntroduction();
        int score = studioDetailBean.getScore();
        int vipNum = studioDetailBean.getVipNum();
        // The whole-number score is shown directly as the star count.
        ratingEvaluate.setRating(score);
        GlideUtils.loadNormal(this, headPicUrl, ivHead, R.drawable.error_head);
        tvName.setText(studioName);
        // A null or empty introduction is shown as a placeholder text instead of a blank line.
        if (StringUtils.isNullOrEmpty(introduction)) {
            tvIntroduce.setText("暂无简介");
        } else {
            tvIntroduce.setText(introduction);
        }
        tvVipNum.setText(String.valueOf(vipNum));

    }

    @Override
    public void priceSuccess(List<ServicePriceBean> pricesBeen) {

        // An empty list returns early, leaving the old rows and the old selection in place.
        if (pricesBeen.size() == 0) return;
        // The first price becomes the default selection, so with rows A and B the button orders A
        // until B is tapped.
        ServicePriceBean priceBean = pricesBeen.get(0);
        mSelectPriceCode = priceBean.getCode();
        mSelectPrice = priceBean.getPrice();

        mPricesData = pricesBeen;
        vipPricesAdapter.setNewData(mPricesData);
    }

    /**
     * Reviews are not shown on this screen, so this callback does nothing.
     */
    @Override
    public void evaluatesSuccess(List<StudioEvaluateBean.ListBean> evaluates, int totalPage) {

    }

}

/*
 * Full-screen popup for editing the extra labels of one clothing item in a list: season, material,
 * purchase date, price, size, brand and location. The constructor loads the layout and builds two
 * horizontal label lists from SpManager, plus a date picker. showPopupWindow copies the chosen
 * item's values into these widgets, and taps on labels or on the picker change the selection. The
 * season and material id and code fields are shared by bindUI, the label click handlers and the
 * confirm button, which passes everything to the GetMoreLabelInfo callback.
 */
package com.example.huichuanyi.wigdet;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.ClothesMaterialAdapter;
import com.example.huichuanyi.adapter.wardrobe.ClothesSeasonAdapter;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;
import com.example.huichuanyi.bean.wardrobe.UpClothesBean;
import com.example.huichuanyi.util.DateUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MoreLabelPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference and indexed by the position passed to showPopupWindow, so the list can
     * change between showings.
     */
    private List<UpClothesBean> mData;
    private ImageView ivDismiss;
    private ImageView ivSure;
    private RecyclerView rvSeason;
    private ClothesSeasonAdapter clothesSeasonAdapter;
    private RecyclerView rvMaterial;
    private ClothesMaterialAdapter clothesMaterialAdapter;
    private TextView tvTime;
    private TimePickerView pvTime;
    private FrameLayout flTimePicker;
    private EditText etPrice;
    private EditText etSize;
    private EditText etBrand;
    private EditText etLocation;

    /**
     * bindUI fills these four fields from the item, a label tap overwrites them, and confirm reads
     * them.
     */
    private String seasonCode;
    /**
     * Treated as a 1-based sort id: id n maps to list position n-1, and 0 or less means no season
     * is checked.
     */
    private int seasonId;
    private String materialCode;
    private int materialId;

    // 标签数据
    public interface GetMoreLabelInfo {
        /**
         * The time and the four text values are passed exactly as typed or picked, so they may be
         * empty strings.
         */
        void getMoreLabel(int seasonId, String seasonCode, int materialId, String materialCode, String time,
                          String price, String size, String brand, String location);
    }

    private GetMoreLabelInfo mMoreLabelInfo;

    /**
     * Must be set before the user can tap confirm, because onClick calls this callback directly.
     */
    public void setMoreLabel(GetMoreLabelInfo moreLabelInfo) {
        mMoreLabelInfo = moreLabelInfo;
    }

    /**
     * 弹窗
     *
     * @param context
     * @param data
     */
    public MoreLabelPopupWindow(Context context, List<UpClothesBean> data) {
        mContext = context;
        mData = data;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_more_label, null);
        // initView has to run before setListener, initSeason, initMaterial and initTimePicker,
        // since all of them use the views it finds.
        initPop(view);
        initView(view);
        setListener();
        initSeason();
        initMaterial();
        initTimePicker();
    }

    /**
     * 弹窗设置
     *
     * @param view
     */
    private void initPop(View view) {
        // 设置弹窗外观
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the EditTexts in the popup take keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 点击非退出
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 进入动画
        setAnimationStyle(R.style.AnimationPreview);
    }

    /**
     * 显示弹窗
     */
    public void showPopupWindow(View parent, int position) {
        // Calling this again while the popup is showing closes it instead of rebinding.
        if (!this.isShowing()) {
            // 绑定数据
            bindUI(position);
            // 设置显示
            showAtLocation(parent, Gravity.TOP, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 绑定UI
     *
     * @param position
     */
    private void bindUI(int position) {
        // position must be a valid index into mData.
        UpClothesBean upClothesBean = mData.get(position);
        seasonId = upClothesBean.getSeasonId();
        seasonCode = upClothesBean.getSeasonCode();
        // Example: an item with seasonId 3 checks list position 2. This assumes the label whose
        // sortId is n sits at index n-1 in the season list.
        if (seasonId > 0) {
            // setCheckPosition is called on the adapter class, not the instance, so the checked state is
            // shared by every instance of that adapter.
            ClothesSeasonAdapter.setCheckPosition(seasonId - 1);
        } else {
            ClothesSeasonAdapter.setCheckPosition(-1);
        }
        // The checked position is static adapter state, so the list has to be redrawn to show the
        // new check.
        clothesSeasonAdapter.notifyDataSetChanged();
        materialId = upClothesBean.getMaterialId();
        materialCode = upClothesBean.getMaterialCode();
        // Uses the same 1-based mapping as the season, e.g. materialId 1 checks position 0.
        if (materialId > 0) {
            ClothesMaterialAdapter.setCheckPosition(materialId - 1);
        } else {
            ClothesMaterialAdapter.setCheckPosition(-1);
        }
        clothesMaterialAdapter.notifyDataSetChanged();
        // All fields are overwritten from the item, so edits left over from an earlier showing
        // that was closed without confirming are dropped.
        tvTime.setText(upClothesBean.getBuyTime());
        etPrice.setText(upClothesBean.getPrice());
        etSize.setText(upClothesBean.getSize());
        etBrand.setText(upClothesBean.getBrand());
        etLocation.setText(upClothesBean.getLocation());
    }

    /**
     * 初始化布局
     *
     * @param popView
     */
    private void initView(View popView) {
        ivDismiss = popView.findViewById(R.id.iv_label_pop_dismiss);
        ivSure = popView.findViewById(R.id.iv_label_pop_sure);
        rvSeason = popView.findViewById(R.id.rv_clothes_season);
        rvMaterial = popView.findViewById(R.id.rv_clothes_material);
        tvTime = popView.findViewById(R.id.tv_clothes_time);
        flTimePicker = popView.findViewById(R.id.fl_clothes_time_picker);
        etPrice = popView.findViewById(R.id.et_clothes_price);
        etSize = popView.findViewById(R.id.et_clothes_size);
        etBrand = popView.findViewById(R.id.et_clothes_brand);
        etLocation = popView.findViewById(R.id.et_clothes_location);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        ivDismiss.setOnClickListener(this);
        ivSure.setOnClickListener(this);
        tvTime.setOnClickListener(this);
    }

    /**
     * 事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_label_pop_dismiss:
                dismiss();
                break;
            case R.id.iv_label_pop_sure:
                // Reads the current widget text at tap time, so picker choices and typed edits are
                // included.
                mMoreLabelInfo.getMoreLabel(seasonId, seasonCode, materialId, materialCode, tvTime.getText().toString(),
                        etPrice.getText().toString(), etSize.getText().toString(), etBrand.getText().toString(),
                        etLocation.getText().toString());
                // The popup closes only after the callback returns.
                dismiss();
                break;
            case R.id.tv_clothes_time:
                // The picker is drawn inside flTimePicker, which was set as its decor view.
                pvTime.show(v, false);
                break;
        }
    }

    /**
     * 衣服季节标签
     */
    private void initSeason() {
        // seasonData is captured by the click listener below, so a tapped position maps to the
        // same bean the adapter shows.
        List<ClothesLabelBean> seasonData = SpManager.getSeasonLabel(mContext);
        clothesSeasonAdapter = new ClothesSeasonAdapter(R.layout.item_clothes_season, seasonData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeason.setLayoutManager(layoutManager);
        rvSeason.setAdapter(clothesSeasonAdapter);
        // Called once, in the constructor, so the spacing decoration is not stacked on repeated
        // showings.
        rvSeason.addItemDecoration(new SpacesItemDecoration(10));
        clothesSeasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClothesLabelBean clothesLabelBean = seasonData.get(position);
                seasonCode = clothesLabelBean.getCode();
                // The tapped label's sortId becomes seasonId; bindUI later turns that id back into
                // a position by subtracting 1.
                seasonId = clothesLabelBean.getSortId();
                ClothesSeasonAdapter.setCheckPosition(position);
                clothesSeasonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 衣服材质
     */
    private void initMaterial() {
        List<ClothesLabelBean> materialData = SpManager.getMaterialLabel(mContext);
        // Material labels reuse the season item layout.
        clothesMaterialAdapter = new ClothesMaterialAdapter(R.layout.item_clothes_season, materialData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMaterial.setLayoutManager(layoutManager);
        rvMaterial.setAdapter(clothesMaterialAdapter);
        rvMaterial.addItemDecoration(new SpacesItemDecoration(10));
        clothesMaterialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same as the season handler: the tapped label's code and sortId replace the
                // current material selection.
                ClothesLabelBean clothesLabelBean = materialData.get(position);
                materialCode = clothesLabelBean.getCode();
                materialId = clothesLabelBean.getSortId();
                ClothesMaterialAdapter.setCheckPosition(position);
                clothesMaterialAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {

        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 5 selects the sixth month.
        selectedDate.set(2016, 5, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        // Left at the current time, so the picker offers no future dates.
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String currTime = DateUtils.dateToString(date);
                tvTime.setText(currTime);
            }
        }).setType(new boolean[] {true, true, true, false, false, false})
          .setDate(selectedDate)
          .setRangDate(startDate, endDate)
          .setDecorView(flTimePicker)
          .build();
        // The back key does not close the picker.
        pvTime.setKeyBackCancelable(false);
    }
}

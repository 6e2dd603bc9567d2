/*
 * Full-screen popup for editing one clothes item's labels: occasion, classification, style, season
 * and material, plus purchase time, price, size, brand and location. The constructor inflates the
 * layout, loads each label list from SpManager into a horizontal RecyclerView and builds the date
 * picker. showPopupWindow prefills everything from the item at the given position through bindUI.
 * Taps on a chip overwrite the shared code and name fields, and each adapter's checked position is
 * set through a call on the adapter class. The confirm button reads those fields and the text
 * inputs and hands them to the AfterEditLabelInfo callback.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.ClothesClassificationAdapter;
import com.example.huichuanyi.adapter.wardrobe.ClothesMaterialAdapter;
import com.example.huichuanyi.adapter.wardrobe.ClothesOccasionAdapter;
import com.example.huichuanyi.adapter.wardrobe.ClothesSeasonAdapter;
import com.example.huichuanyi.adapter.wardrobe.ClothesStylesAdapter;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.bean.wardrobe.ClothesStyleBean;
import com.example.huichuanyi.util.DateUtils;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述:编辑标签的弹出框
 */

public class EditLabelPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * One horizontal chip list for each label kind; each is wired to its adapter in the matching
     * initXxxData method.
     */
    private RecyclerView rvOccasion, rvClassification, rvStyles, rvSeason, rvMaterial;
    private Context mContext;
    private List<ClothesLabelBean> mOccasionData, mSeasonData, mMaterialData;
    private ClothesOccasionAdapter occasionAdapter;
    private ClothesClassificationAdapter classificationAdapter;
    private ClothesStylesAdapter stylesAdapter;
    private ClothesSeasonAdapter seasonAdapter;
    private ClothesMaterialAdapter materialAdapter;
    private ImageView ivDismiss, ivSure;
    /**
     * Current selection for each label kind. bindUI seeds these from the item, chip taps replace
     * them, and the confirm branch of onClick reads them.
     */
    private String occasionCode, classificationCode, styleCode, seasonCode, materialCode;
    /**
     * Display names sent alongside the codes. Material has no name field here, so its chip tap
     * only updates materialCode.
     */
    private String occasionName, classificationName, styleName, seasonName;
    /**
     * The caller's item list; bindUI and confirm index into it by position.
     */
    private List<ClothesQueryBean.ListBean> mData;
    private AfterEditLabelInfo mAfterEdit;
    private TextView tvTime;
    private FrameLayout flTimePicker;
    private TimePickerView pvTime;
    private EditText etPrice, etSize, etBrand, etLocation;
    private List<ClothesStyleBean> mClassificationData;
    /**
     * Styles of the currently chosen classification. It is kept equal to the styles adapter's
     * data, so a style tap's position indexes this list correctly.
     */
    private List<ClothesStyleBean.ClothStylesBean> mStylesData;
    /**
     * Index into mData of the item being edited, set by bindUI.
     */
    private int currentPosition;

    /**
     * The init calls run in this order because each one needs the views found by initView.
     * initStyleData also reads mClassificationData, which initClassificationData loads.
     */
    public EditLabelPopupWindow(Context context, List<ClothesQueryBean.ListBean> data) {
        this.mContext = context;
        this.mData = data;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_more_label, null);
        initPop(contentView);
        initView(contentView);
        initOccasionData();
        initClassificationData();
        initStyleData();
        initSeasonData();
        initMaterialData();
        initTimePicker();
    }

    /**
     * Receives the edited values as strings. labelId is the item's sortId converted with
     * String.valueOf, and buyTime, price, size, brand and location are the raw field texts.
     */
    public interface AfterEditLabelInfo {
        void editLabelInfo(String clothCode, String occasionCode, String classificationCode, String styleCode,
                           String seasonCode, String materialCode, String buyTime, String price, String size,
                           String brand, String location, String labelId, String labelName,
                           String occasionName, String classificationName, String styleName, String seasonName);
    }

    /**
     * Must be called before the confirm button is tapped, since the confirm branch calls
     * mAfterEdit without a null check.
     */
    public void setAfterEdit(AfterEditLabelInfo afterEdit) {
        mAfterEdit = afterEdit;
    }

    /**
     * Fills the screen and is focusable so the EditTexts can take keyboard input. The transparent
     * background drawable is what lets outside touches dismiss a PopupWindow on older platforms.
     */
    private void initPop(View contentView) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.AnimationPreview);
    }

    /**
     * Finds every view the other methods use, so it must run before any init*Data method or the
     * time picker setup.
     */
    private void initView(View contentView) {
        rvOccasion = contentView.findViewById(R.id.rv_clothes_occasion);
        rvClassification = contentView.findViewById(R.id.rv_clothes_classification);
        rvStyles = contentView.findViewById(R.id.rv_clothes_style);
        rvSeason = contentView.findViewById(R.id.rv_clothes_season);
        rvMaterial = contentView.findViewById(R.id.rv_clothes_material);
        ivDismiss = contentView.findViewById(R.id.iv_label_pop_dismiss);
        ivSure = contentView.findViewById(R.id.iv_label_pop_sure);
        tvTime = contentView.findViewById(R.id.tv_clothes_time);
        flTimePicker = contentView.findViewById(R.id.fl_clothes_time_picker);
        etPrice = contentView.findViewById(R.id.et_clothes_price);
        etSize = contentView.findViewById(R.id.et_clothes_size);
        etBrand = contentView.findViewById(R.id.et_clothes_brand);
        etLocation = contentView.findViewById(R.id.et_clothes_location);
        LinearLayout llOccasionLabel = contentView.findViewById(R.id.ll_occasion_label);
        // The occasion row is made visible in this popup whatever its visibility in the layout.
        llOccasionLabel.setVisibility(View.VISIBLE);
        ivDismiss.setOnClickListener(this);
        ivSure.setOnClickListener(this);
        tvTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_label_pop_dismiss:
                dismiss();
                break;
            case R.id.tv_clothes_time:
                // The picker is attached to flTimePicker (see initTimePicker), so it opens inside
                // the popup and not over the activity.
                pvTime.show(v, false);
                break;
            case R.id.iv_label_pop_sure:
                // currentPosition is the position given to the last bindUI call, so confirm always
                // reports against the item that was shown.
                ClothesQueryBean.ListBean bean = mData.get(currentPosition);
                String clothCode = bean.getCode();
                int labelId = bean.getSortId();
                String labelName = bean.getName();
                // The item's own code, sortId and name are read fresh from mData; the label
                // choices come from the fields set by bindUI or by later chip taps.
                mAfterEdit.editLabelInfo(clothCode, occasionCode, classificationCode, styleCode, seasonCode, materialCode,
                        tvTime.getText().toString(), etPrice.getText().toString(), etSize.getText().toString(),
                        etBrand.getText().toString(), etLocation.getText().toString(), String.valueOf(labelId),
                        labelName, occasionName, classificationName, styleName, seasonName);
                dismiss();
                break;
        }
    }

    /**
     * Works as a toggle: when the popup is already showing, a call just closes it and does not
     * rebind to the new position.
     */
    public void showPopupWindow(View tvLabel, int position) {
        if (!isShowing()) {
            bindUI(position);
            showAtLocation(tvLabel, Gravity.TOP, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Resets every control to the item at position, so state left over from an earlier item is not
     * sent on confirm. For each label list it searches for the item's code. Because equals is
     * called on the item's code, that code must be non-null.
     */
    private void bindUI(int position) {
        currentPosition = position;
        ClothesQueryBean.ListBean listBean = mData.get(position);
        //同步名称
        occasionName = listBean.getOccasionName();
        classificationName = listBean.getClassificationName();
        styleName = listBean.getStyleName();
        seasonName = listBean.getSeasonName();
        //1.同步UI
        occasionCode = listBean.getOccasionCode();
        // There is no break in the loop, so the last match wins: with stored codes x, y, x and
        // item code x, selectOccasion ends at 2. If nothing matches it stays -1.
        int selectOccasion = -1;
        int occasionSize = mOccasionData.size();
        for (int i = 0; i < occasionSize; i++) {
            String code = mOccasionData.get(i).getCode();
            if (occasionCode.equals(code)) {
                selectOccasion = i;
            }
        }
        // setCheckPosition is called on the adapter class, not on this instance.
        ClothesOccasionAdapter.setCheckPosition(selectOccasion);
        occasionAdapter.notifyDataSetChanged();
        //2.分类
        classificationCode = listBean.getClassificationCode();
        int selectClassification = -1;
        int classSize = mClassificationData.size();
        for (int i = 0; i < classSize; i++) {
            String code = mClassificationData.get(i).getCode();
            if (classificationCode.equals(code)) {
                selectClassification = i;
            }
        }
        ClothesClassificationAdapter.setCheckPosition(selectClassification);
        classificationAdapter.notifyDataSetChanged();
        //3.品类
        // A classification missing from the stored labels has no style list to show.
        mStylesData = selectClassification == -1 ? new ArrayList<ClothesStyleBean.ClothStylesBean>()
                : mClassificationData.get(selectClassification).getClothStyles();
        // styleCode is matched only within the chosen classification's styles, so a style from
        // another classification leaves selectStyle at -1.
        styleCode = listBean.getStyleCode();
        int selectStyle = -1;
        int styleSize = mStylesData.size();
        for (int i = 0; i < styleSize; i++) {
            String code = mStylesData.get(i).getCode();
            if (styleCode.equals(code)) {
                selectStyle = i;
            }
        }
        // The check position is set before setNewData so that the refreshed list is drawn with it.
        // setNewData also gives the adapter the same list that style taps read from.
        ClothesStylesAdapter.setCheckPosition(selectStyle);
        stylesAdapter.setNewData(mStylesData);
        //4.季节
        seasonCode = listBean.getSeasonCode();
        int selectSeason = -1;
        int seasonSize = mSeasonData.size();
        for (int i = 0; i < seasonSize; i++) {
            String code = mSeasonData.get(i).getCode();
            if (seasonCode.equals(code)) {
                selectSeason = i;
            }
        }
        ClothesSeasonAdapter.setCheckPosition(selectSeason);
        seasonAdapter.notifyDataSetChanged();
        //5.材料
        materialCode = listBean.getMaterialCode();
        int selectMaterial = -1;
        int materialSize = mMaterialData.size();
        for (int i = 0; i < materialSize; i++) {
            String code = mMaterialData.get(i).getCode();
            if (materialCode.equals(code)) {
                selectMaterial = i;
            }
        }
        ClothesMaterialAdapter.setCheckPosition(selectMaterial);
        materialAdapter.notifyDataSetChanged();
        //6.购买时间
        String buyTime = listBean.getBuyTime();
        if (!StringUtils.isNullOrEmpty(buyTime)) {
            tvTime.setText(buyTime);
        } else {
            // Emptied, or the field would keep the text of the previously bound item.
            tvTime.setText("");
        }
        //7.价格
        String price = String.valueOf(listBean.getPrice());
        if (!StringUtils.isNullOrEmpty(price)) {
            etPrice.setText(price);
        }
        //8.尺码
        String size = listBean.getSize();
        if (!StringUtils.isNullOrEmpty(size)) {
            etSize.setText(size);
        } else {
            etSize.setText("");
        }
        //9.品牌
        String brand = listBean.getBrand();
        if (!StringUtils.isNullOrEmpty(brand)) {
            etBrand.setText(brand);
        } else {
            etBrand.setText("");
        }
        //10.地点
        String location = listBean.getLocation();
        if (!StringUtils.isNullOrEmpty(location)) {
            etLocation.setText(location);
        } else {
            etLocation.setText("");
        }

    }

    /**
     * 1.场合
     */
    private void initOccasionData() {
        //1.获取并设置LinearLayoutManager
        mOccasionData = SpManager.getOccasionLabel(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOccasion.setLayoutManager(manager);
        //2.获取并设置分割线信息
        rvOccasion.addItemDecoration(new SpacesItemDecoration(10));
        //3.获取Adapter
        occasionAdapter = new ClothesOccasionAdapter(R.layout.item_clothes_season, mOccasionData);
        rvOccasion.setAdapter(occasionAdapter);
        occasionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped code and name for confirm, then moves the check mark and
                // redraws the list.
                ClothesLabelBean bean = mOccasionData.get(position);
                occasionCode = bean.getCode();
                occasionName = bean.getName();
                ClothesOccasionAdapter.setCheckPosition(position);
                occasionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 2.分类
     */
    private void initClassificationData() {
        //1.获取并设置LinearLayoutManager
        mClassificationData = SpManager.getClassificationLabel(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassification.setLayoutManager(manager);
        //2.获取并设置分割线信息
        rvClassification.addItemDecoration(new SpacesItemDecoration(10));
        //3.获取Adapter
        classificationAdapter = new ClothesClassificationAdapter(R.layout.item_clothes_season,
                mClassificationData);
        rvClassification.setAdapter(classificationAdapter);
        classificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a classification swaps in its styles. Another classification drops the
                // old style, which belongs to the old one, until a style is tapped.
                ClothesStyleBean bean = mClassificationData.get(position);
                if (!bean.getCode().equals(classificationCode)) {
                    styleCode = "";
                    styleName = "";
                    ClothesStylesAdapter.setCheckPosition(-1);
                }
                classificationCode = bean.getCode();
                classificationName = bean.getName();
                ClothesClassificationAdapter.setCheckPosition(position);
                classificationAdapter.notifyDataSetChanged();
                // The styles row is refilled even when the same classification is tapped again; in
                // that case the style check position is kept.
                mStylesData = mClassificationData.get(position).getClothStyles();
                stylesAdapter.setNewData(mStylesData);
            }
        });
    }


    /**
     * 3.品类
     */
    private void initStyleData() {
        //1.获取并设置LinearLayoutManager
        mStylesData = mClassificationData.get(0).getClothStyles();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStyles.setLayoutManager(manager);
        //2.获取并设置分割线信息
        rvStyles.addItemDecoration(new SpacesItemDecoration(10));
        //3.获取Adapter
        stylesAdapter = new ClothesStylesAdapter(R.layout.item_clothes_season, mStylesData);
        rvStyles.setAdapter(stylesAdapter);
        stylesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mStylesData, which always holds the list last passed to
                // stylesAdapter.setNewData.
                ClothesStyleBean.ClothStylesBean bean = mStylesData.get(position);
                styleCode = bean.getCode();
                styleName = bean.getName();
                ClothesStylesAdapter.setCheckPosition(position);
                stylesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 4.季节
     */
    private void initSeasonData() {
        //1.获取并设置LinearLayoutManager
        mSeasonData = SpManager.getSeasonLabel(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeason.setLayoutManager(manager);
        //2.获取并设置分割线信息
        rvSeason.addItemDecoration(new SpacesItemDecoration(10));
        //3.获取Adapter
        seasonAdapter = new ClothesSeasonAdapter(R.layout.item_clothes_season, mSeasonData);
        rvSeason.setAdapter(seasonAdapter);
        seasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped season's code and name for confirm and moves the check mark.
                ClothesLabelBean bean = mSeasonData.get(position);
                seasonCode = bean.getCode();
                seasonName = bean.getName();
                ClothesSeasonAdapter.setCheckPosition(position);
                seasonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 5.材料
     */
    private void initMaterialData() {
        //1.获取并设置LinearLayoutManager
        mMaterialData = SpManager.getMaterialLabel(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMaterial.setLayoutManager(manager);
        //2.获取并设置分割线信息
        rvMaterial.addItemDecoration(new SpacesItemDecoration(10));
        //3.获取Adapter
        materialAdapter = new ClothesMaterialAdapter(R.layout.item_clothes_season, mMaterialData);
        rvMaterial.setAdapter(materialAdapter);
        materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the code is stored; the callback takes no material name.
                ClothesLabelBean bean = mMaterialData.get(position);
                materialCode = bean.getCode();
                ClothesMaterialAdapter.setCheckPosition(position);
                materialAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 6.时间
     */
    private void initTimePicker() {
        // Dates can be picked from startDate up to the moment the picker is built. Calendar months
        // count from zero, so each month argument below is one less than the calendar month it
        // selects.
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2016, 5, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        // The chosen date is formatted by DateUtils into tvTime, and the confirm branch sends that
        // text as buyTime.
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selectTime = DateUtils.dateToString(date);
                tvTime.setText(selectTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setDecorView(flTimePicker)
                .build();
        // The back key does not cancel the picker.
        pvTime.setKeyBackCancelable(false);
    }
}

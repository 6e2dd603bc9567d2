/*
 * Shows a swipeable pager of clothing items handed in through the intent, with each item's
 * non-empty label names drawn as chips below it. It lets the user delete the item on screen, move
 * it to another wardrobe or edit its labels. create packs the list, a fromType string and a start
 * position into the intent, and initView reads them back and builds the pager, page listener and
 * label popup. currentItemP is the shared index that the page listener keeps updated and that
 * delete, move and edit all read. Presenter callbacks then change the local lists and post
 * EventBus actions chosen by fromType.
 */
package com.example.huichuanyi.module.function.wardrobe.family.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.EditPicsPagerAdapter;
import com.example.huichuanyi.adapter.wardrobe.MoveClothesAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.wigdet.EditLabelPopupWindow;
import com.example.huichuanyi.wigdet.HintDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditClothesActivity extends BaseActivity implements IEditClothesActivity.View,
        EditLabelPopupWindow.AfterEditLabelInfo {

    @BindView(R.id.vp_edit)
    ViewPager vpEdit;

    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;

    @BindView(R.id.tv_edit_edit)
    TextView tvEdit;

    /**
     * Index-aligned with mImages: the pager has one ImageView per item, and a delete or move
     * removes the same index from both.
     */
    private List<ClothesQueryBean.ListBean> mData;
    private List<ImageView> mImages;
    /**
     * Expected values are "0", "1" and "2": they pick the EventBus action after a change, and "0"
     * or "1" offer a move to TRAVEL while anything else offers FAMILY.
     */
    private String fromType;
    private int currentItemP;    //当前页的位置

    private EditPicsPagerAdapter editPicsPagerAdapter;
    private EditClothesActivityPresenter editClothesActivityPresenter;
    private EditLabelPopupWindow editLabelPop;
    private AlertDialog moveDialog;

    /**
     * The list is cast to Serializable, so the runtime list type must implement it or the cast
     * fails here. The extra keys must match the ones initView reads.
     */
    public static void create(Context context, String fromType, List<ClothesQueryBean.ListBean> data, int currentItemP) {
        Intent intent = new Intent(context, EditClothesActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("data", (Serializable) data);
        intent.putExtra("position", currentItemP);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        editClothesActivityPresenter = new EditClothesActivityPresenter(this);
        return editClothesActivityPresenter;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        fromType = intent.getStringExtra("fromType");
        // Unchecked cast of the deserialized extra; the list instance is shared below with both
        // the pager adapter and the label popup.
        mData = (List<ClothesQueryBean.ListBean>) intent.getSerializableExtra("data");
        // Falls back to the first page when no position extra is present.
        currentItemP = intent.getIntExtra("position", 0);

        // All three steps depend on mData and currentItemP being read first.
        initUI();
        addPagerListener();
        initPopWindow();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_clothes;
    }

    @OnClick({R.id.iv_edit_back, R.id.iv_edit_delete, R.id.tv_edit_move, R.id.tv_edit_edit})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_back:
                finish();
                break;
            case R.id.iv_edit_delete:
                deleteClothes();
                break;
            case R.id.tv_edit_move:
                moveClothes();
                break;
            case R.id.tv_edit_edit:
                // The popup is told which index is being edited, and its result comes back through
                // editLabelInfo.
                editLabelPop.showPopupWindow(tvEdit, currentItemP);
                break;
            default:
                break;
        }
    }

    /**
     * The adapter gets the still-empty mImages list, and the loop then fills it in place with one
     * ImageView per item. For example, three items give three pages.
     */
    private void initUI() {
        mImages = new ArrayList<>();

        //给ViewPager添加数据
        editPicsPagerAdapter = new EditPicsPagerAdapter(this, mImages, mData);
        vpEdit.setAdapter(editPicsPagerAdapter);

        //循环创建ImageView
        int count = mData.size();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            mImages.add(imageView);
        }
        // Needed because the list the adapter holds grew after setAdapter, and the pager must
        // recount its pages before jumping to the start position.
        editPicsPagerAdapter.notifyDataSetChanged();
        vpEdit.setCurrentItem(currentItemP);
    }

    private void addPagerListener() {
        vpEdit.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a drag, and position is the leftmost
                // visible page. So currentItemP and the chips follow the page under the finger
                // rather than only the settled page.
                currentItemP = position;
                // Each call clears and rebuilds the chips for that item.
                picAddIntroduce(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPopWindow() {
        // The popup gets the same list instance, so it sees the current items by index.
        editLabelPop = new EditLabelPopupWindow(this, mData);
        // Registers this activity so editLabelInfo runs when the popup finishes.
        editLabelPop.setAfterEdit(this);
    }

    /**
     * Builds a dialog listing one destination wardrobe. The label list and the code list are
     * index-aligned, so the clicked row's position picks the code. For example, fromType "1" gives
     * one row mapped to "TRAVEL".
     */
    private void moveClothes() {
        final List<String> list = new ArrayList<>();
        final List<String> moveWardrobeCode = new ArrayList<>();
        if (fromType.equals("0") || fromType.equals("1")) {
            list.add("出行衣橱");
            moveWardrobeCode.add("TRAVEL");
        } else {
            list.add("家庭衣橱");
            moveWardrobeCode.add("FAMILY");
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_move_clothes, null);
        RecyclerView rvMoveClothes = inflate.findViewById(R.id.rv_move_clothes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMoveClothes.setLayoutManager(linearLayoutManager);
        rvMoveClothes.addItemDecoration(new SpacesItemDecoration(10));

        MoveClothesAdapter moveClothesAdapter = new MoveClothesAdapter(R.layout.item_move_clothes, list);
        rvMoveClothes.setAdapter(moveClothesAdapter);
        moveClothesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads currentItemP when the row is clicked, not when the dialog was built.
                String code = mData.get(currentItemP).getCode();
                editClothesActivityPresenter.moveClothes(code, moveWardrobeCode.get(position));
                // The dialog closes as soon as the request is sent, before any server reply. The
                // item is removed only in deleteOrMoveSuccess.
                moveDialog.dismiss();
            }
        });

        // moveDialog is assigned before show, and the listener can only run after the dialog is
        // shown, so it never sees an unset field.
        moveDialog = new AlertDialog.Builder(this).setView(inflate).create();
        moveDialog.show();
    }

    /**
     * Clears the chip row and adds up to four chips in a fixed order: occasion, classification,
     * style, season. Any null or empty name is skipped.
     */
    private void picAddIntroduce(int position) {
        ll_edit.removeAllViews();
        ClothesQueryBean.ListBean listBean = mData.get(position);
        String occasionName = listBean.getOccasionName();
        judgeInfo(occasionName);
        String classificationName = listBean.getClassificationName();
        judgeInfo(classificationName);
        String styleName = listBean.getStyleName();
        judgeInfo(styleName);
        String seasonName = listBean.getSeasonName();
        judgeInfo(seasonName);
    }

    /**
     * Adds one chip for a non-empty label. The padding and margin numbers are raw pixels because
     * setPadding and setMargins take pixels.
     */
    private void judgeInfo(String info) {
        if (!StringUtils.isNullOrEmpty(info)) {
            TextView textView = new TextView(this);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(20, 10, 20, 10);
            textView.setBackgroundResource(R.drawable.label_bg_check);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            textView.setLayoutParams(layoutParams);
            textView.setText(info);
            ll_edit.addView(textView);
        }
    }

    /**
     * Asks for confirmation first. Only the yes action sends the delete, using the item that is
     * current when yes is pressed.
     */
    private void deleteClothes() {
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setMessage("确定删除该服饰？");
        hintDialog.setOnYesListener("确定", new HintDialog.OnYesClickListener() {
            @Override
            public void onClick() {
                String code = mData.get(currentItemP).getCode();
                editClothesActivityPresenter.deleteClothes(code);
            }
        });
        hintDialog.setOnNoListener("取消", null);
        hintDialog.show();
    }

    /**
     * The four name arguments only redraw the chips and are not stored on the item. The codes and
     * other fields are written into the current item, which is then sent as the update.
     */
    @Override
    public void editLabelInfo(String code, String occasionCode, String classificationCode, String styleCode,
                              String seasonCode, String materialCode, String buyTime, String price, String size,
                              String brand, String location, String afterRepair, String name, String occasionName,
                              String classificationName, String styleName, String seasonName) {
        ll_edit.removeAllViews();
        judgeInfo(occasionName);
        judgeInfo(classificationName);
        judgeInfo(styleName);
        judgeInfo(seasonName);

        ClothesQueryBean.ListBean clothes = mData.get(currentItemP);
        clothes.setCode(code);
        clothes.setOccasionCode(occasionCode);
        clothes.setClassificationCode(classificationCode);
        clothes.setStyleCode(styleCode);
        clothes.setSeasonCode(seasonCode);
        clothes.setMaterialCode(materialCode);
        clothes.setBuyTime(buyTime);
        // price and afterRepair must be numeric strings. Double.parseDouble and Integer.parseInt
        // throw NumberFormatException on anything else, for example an empty string, and the
        // update is then never sent.
        clothes.setPrice(Double.parseDouble(price));
        clothes.setSize(size);
        clothes.setBrand(brand);
        clothes.setLocation(location);
        clothes.setSortId(Integer.parseInt(afterRepair));
        clothes.setName(name);

        mData.remove(currentItemP);
        mData.add(currentItemP, clothes);
        // Sends the whole changed item, so every field set above reaches the server together.
        editClothesActivityPresenter.updateClothes(clothes);
    }

    /**
     * Runs after a successful delete or move. It posts first so the listener gets the index that
     * was acted on, then removes that index from both lists. For example, with three items and
     * currentItemP 1, it posts "1" and two pages remain.
     */
    @Override
    public void deleteOrMoveSuccess() {
        switch (fromType) {
            case "0":
                EventBus.getDefault().post(new MessageEvent("action.removeClassifyYByPosition", String.valueOf(currentItemP)));
                break;
            case "1":
                EventBus.getDefault().post(new MessageEvent("action.removeOccasionByPosition", String.valueOf(currentItemP)));
                break;
            case "2":
                EventBus.getDefault().post(new MessageEvent("action.removeTravelByPosition", String.valueOf(currentItemP)));
                break;
            default:
                break;
        }

        mData.remove(currentItemP);
        mImages.remove(currentItemP);
        editPicsPagerAdapter.notifyDataSetChanged();
        // When the last item is gone the screen closes instead of trying to show chips for a
        // missing item.
        if (mImages.size() == 0) {
            finish();
        } else {
            // Reads the pager's current item after the refresh to choose which item's chips to
            // show.
            picAddIntroduce(vpEdit.getCurrentItem());
        }
    }

    /**
     * Unlike delete and move, these actions carry an empty payload and no position.
     */
    @Override
    public void updateSuccess() {
        switch (fromType) {
            /**
             * 对0,1,2做不同处理
             */
            case "0":
                EventBus.getDefault().post(new MessageEvent("action.updateClassifyByPosition", ""));
                break;
            case "1":
                EventBus.getDefault().post(new MessageEvent("action.updateOccasionPosition", ""));
                break;
            case "2":
                EventBus.getDefault().post(new MessageEvent("action.updateTravelByPosition", ""));
                break;
            default:
                break;
        }
    }
}

/*
 * Dialog that shows the given price tiers in a three-column grid and reports the chosen tier's
 * name, formatted price and code to a listener on confirm. onCreate inflates the layout, then
 * finds views, then builds the adapter and item click handler, then wires the confirm button;
 * initData relies on the views found before it. A tier click records the selection in fields and
 * marks it through SelectCountAdapter's static check position, and confirm fires only once a tier
 * is picked.
 */
package com.example.huichuanyi.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.door.SelectCountAdapter;
import com.example.huichuanyi.bean.door.ServicePriceBean;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.rv.GridSpacingItemDecoration;

import java.util.List;

/*
 * 选择件数的dialog
 */
public class ClothesCountDialog extends Dialog {

    private Context mContext; //上下文
    private List<ServicePriceBean> mData; //数据
    private TextView mButtonYes;  //确定按钮
    private RecyclerView rvClothesCount; //选择件数的recyclerView
    private OnYesClickListener mYesListener;//确定监听
    /**
     * Null until an item is clicked; the confirm button checks it to decide whether anything was
     * chosen.
     */
    private String clothesSection;//选择的衣物件数段
    private String priceStr;//衣物件数段的价格
    /**
     * Code of the selected tier, passed to the listener alongside the name and price.
     */
    private String code;
    private SelectCountAdapter selectCountAdapter;//衣物件数的适配器

    public void setOnYesListener(OnYesClickListener yesListener) {
        mYesListener = yesListener;
    }

    public ClothesCountDialog(Context context, List<ServicePriceBean> data) {
        super(context, R.style.HintDialog);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clothes_count);
        setCanceledOnTouchOutside(true);
        initView();//初始化UI
        initData();//初始化数据
        setListener();//设置监听
    }

    /**
     * 初始化UI
     */
    private void initView() {
        mButtonYes = findViewById(R.id.tv_clothes_count_sure);
        rvClothesCount = findViewById(R.id.rv_clothes_count);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        rvClothesCount.setLayoutManager(gridLayoutManager);
        rvClothesCount.addItemDecoration(new GridSpacingItemDecoration(3, 10,false));
        selectCountAdapter = new SelectCountAdapter(R.layout.item_select_count,mData);
        rvClothesCount.setAdapter(selectCountAdapter);
        selectCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clothesSection = mData.get(position).getName();
                double price = mData.get(position).getPrice();
                code = mData.get(position).getCode();
                priceStr = TYTool.getFormatPrice(price);
                // Called on the adapter class rather than the instance, then a full refresh
                // redraws every cell so the previous mark is redrawn too.
                SelectCountAdapter.setCheckPosition(position);
                selectCountAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置监听
     */
    private void setListener() {
        //确定监听
        mButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener or no selection the click does nothing and the dialog stays
                // open.
                if (mYesListener != null && !StringUtils.isNullOrEmpty(clothesSection)) {
                    mYesListener.onClick(clothesSection,priceStr,code);
                    // Resets the class-level check position to -1 before dismissing, clearing this
                    // pick from the adapter's shared state.
                    SelectCountAdapter.setCheckPosition(-1);
                    selectCountAdapter.notifyDataSetChanged();
                    dismiss();
                }
            }
        });

    }

    /*
     * 对确定按钮的监听接口
     */
    public interface OnYesClickListener {
        void onClick(String clothesSection, String price, String code);
    }

}

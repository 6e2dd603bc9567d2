/*
 * Shows the user's addresses and reloads them from the backend each time the page resumes. In
 * select mode a row tap returns that address to the calling page as result extras and closes this
 * page. In manage mode a row tap does nothing. In both modes a row's child view opens the editor
 * for that address, and the add button opens an empty editor. The presenter's answer comes back
 * through addressSuccess, which replaces the adapter's rows.
 */
package com.example.huichuanyi.module.customer.address.info;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.customer.MyAddressAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.module.customer.address.manager.AddressManagerActivity;

import java.util.List;

/**
 * 地址列表：我的页面进入时管理地址；订单页 startForResult 进入时点选一条地址返回。
 */
public class AddressActivity extends BaseActivity implements IAddressActivity.View {

    /**
     * Kept in a field, not just returned from initPresenter, because onResume calls it directly.
     */
    private AddressActivityPresenter addressActivityPresenter;
    private MyAddressAdapter myAddressAdapter;
    //是否为选择地址（未传参数时为选择）
    private boolean isSelect;

    /**
     * Uses startActivity, so a result set by selectAddress reaches a caller only when that caller
     * starts this page for result itself.
     */
    public static void create(Context context, boolean isSelect) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("isSelect", isSelect);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Assigns and returns in one step, which hands the same instance to the base class and to
        // this page.
        return addressActivityPresenter = new AddressActivityPresenter(this);
    }

    @Override
    protected void initView() {
        setDefaultTitle("我的地址");
        // Read before any listener can fire, since row taps consult it.
        isSelect = getIntent().getBooleanExtra("isSelect", true);
        myAddressAdapter = new MyAddressAdapter(R.layout.item_my_address);
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(myAddressAdapter);
        myAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the adapter's current data at the tapped position, so it
                // matches the latest list that was loaded.
                if (isSelect) selectAddress(myAddressAdapter.getData().get(position));
            }
        });
        myAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes false with the tapped address, while the add button passes true with
                // null.
                AddressManagerActivity.create(AddressActivity.this, false, myAddressAdapter.getData().get(position));
            }
        });
        findViewById(R.id.tv_address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressManagerActivity.create(AddressActivity.this, true, null);
            }
        });
    }

    /**
     * 添加、编辑、删除后回到本页时刷新
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows the first onCreate, so this call does the first load too, and it
        // reloads after the editor closes.
        addressActivityPresenter.getAddressList();
    }

    /**
     * Copies eight fields of the address into string extras for the caller's onActivityResult,
     * then finishes so the caller comes back to the front.
     */
    private void selectAddress(MyAddressBean bean) {
        Intent intent = new Intent();
        intent.putExtra("code", bean.getCode());
        intent.putExtra("receiver", bean.getReceiver());
        intent.putExtra("phone", bean.getPhone());
        intent.putExtra("provinceName", bean.getProvinceName());
        intent.putExtra("districtName", bean.getDistrictName());
        intent.putExtra("countyName", bean.getCountyName());
        intent.putExtra("location", bean.getLocation());
        intent.putExtra("exactAddress", bean.getExactAddress());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void addressSuccess(List<MyAddressBean> addressBeans) {
        // setNewData replaces the rows instead of appending, so each reload shows the backend's
        // list as it is and has no duplicates.
        myAddressAdapter.setNewData(addressBeans);
    }
}

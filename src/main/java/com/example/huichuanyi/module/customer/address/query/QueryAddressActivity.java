/*
 * Lets the user search addresses within the city passed in the launching intent and return one
 * pick to the caller. Typing updates inputQuery and restarts a 600 ms timer on mHandler; when it
 * fires, the presenter runs the query for inputQuery and city and hands the list back to
 * queryForResult, which fills the adapter. Tapping a row packs that address's province, city,
 * district, district code, name and coordinates into the result intent and finishes with
 * RESULT_OK.
 */
package com.example.huichuanyi.module.customer.address.query;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.customer.QueryAddressAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.QueryAddressBean;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;

import java.util.List;

public class QueryAddressActivity extends BaseActivity implements IQueryAddressActivity.View {
    private QueryAddressActivityPresenter queryAddressActivityPresenter;

    @BindView(R.id.et_query_address)
    EditText etQuery;

    @BindView(R.id.rv_query_address)
    RecyclerView rvQuery;

    private QueryAddressAdapter mAdapter;

    /**
     * Debounce target: only message 1 is ever posted here, so each keystroke cancels the pending
     * search and only the text still present 600 ms after the last change is sent. Both inputQuery
     * and city must be non-empty, so a launch without the query_city extra never searches.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (!StringUtils.isNullOrEmpty(inputQuery) && !StringUtils.isNullOrEmpty(city)) {
                //根据条件获取地址信息
                queryAddressActivityPresenter.queryByKey(inputQuery, city);
            }
            return false;
        }
    });

    /**
     * 存储当前输入框的内容
     */
    private String inputQuery;

    /**
     * 选择的城市
     */
    private String city;

    /**
     * Text length captured in beforeTextChanged so afterTextChanged can tell a deletion from an
     * insertion.
     */
    private int beforeLen;

    @Override
    protected BasePresenter initPresenter() {
        queryAddressActivityPresenter = new QueryAddressActivityPresenter(this);
        return queryAddressActivityPresenter;
    }

    @Override
    protected void initView() {
        // Read once here; the handler reads this field on every search.
        city = getIntent().getStringExtra("query_city");

        setTitle("查询地址", R.drawable.row_left_black, city, new OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                finish();
            }

            @Override
            public void menuItemClick() {

            }
        });

        //添加输入框的监听
        addInputListener();

        //地址结果列表
        initList();

    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);

        rvQuery.setLayoutManager(manager);

        rvQuery.addItemDecoration(new SpacesItemDecoration(10));

        mAdapter = new QueryAddressAdapter(R.layout.item_query_address);
        rvQuery.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //返回搜索结果
                List<QueryAddressBean> data = mAdapter.getData();
                // The local city shadows the field: the returned city is the picked address's own
                // city, not the one the search was limited to.
                QueryAddressBean queryAddressBean = data.get(position);
                String province = queryAddressBean.getProvince();
                String city = queryAddressBean.getCity();
                String district = queryAddressBean.getDistrict();
                String districtCode = queryAddressBean.getDistrictCode();
                String name = queryAddressBean.getName();
                // Longitude and latitude come from the bean's nested location object and are
                // returned as double extras.
                double lng = queryAddressBean.getLocation().getLng();
                double lat = queryAddressBean.getLocation().getLat();

                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                intent.putExtra("districtCode", districtCode);
                intent.putExtra("name", name);
                intent.putExtra("lng", lng);
                intent.putExtra("lat", lat);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void addInputListener() {
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeLen = charSequence.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                inputQuery = charSequence.toString();
                //去除延迟发送的消息
                mHandler.removeMessages(1);

                int size = inputQuery.length();
                // An empty box posts no search; a response that was already in flight is dropped
                // in queryForResult.
                if (size <= 0) {
                    return;
                }
                //延迟发送
                mHandler.sendEmptyMessageDelayed(1, 600);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting the last character of "a" gives beforeLen 1 and afterLen 0, so the list
                // is emptied at once instead of waiting for a search; a shorter but non-empty text
                // keeps the old rows until the next result arrives.
                int afterLen = inputQuery.length();
                if (beforeLen > afterLen) {
                    if (TextUtils.isEmpty(inputQuery)) {
                        mAdapter.setNewData(null);
                    }
                }

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_query_address;
    }

    @Override
    public void queryForResult(List<QueryAddressBean> listBeans) {
        // Keeps the emptied list empty; a non-empty box takes the new list as is, even if the text
        // changed since this query was sent.
        if (TextUtils.isEmpty(inputQuery)) return;
        mAdapter.setNewData(listBeans);
    }
}

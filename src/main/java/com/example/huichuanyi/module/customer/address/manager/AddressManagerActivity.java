/*
 * Drives the screen for adding a new customer delivery address or editing an existing one. On
 * start it asks the presenter for the province/city/district tree, fills the form from the intent,
 * and then attaches a watcher that clears the location name whenever the area text changes. The
 * area can be set from a three-level picker built from the loaded tree, or from a location search
 * screen that returns names, a district code and coordinates. The chosen codes, coordinates and
 * form text are held in fields until Save or Delete passes them to the presenter, which validates
 * them, sends the request and closes the screen on success.
 */
package com.example.huichuanyi.module.customer.address.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.CitysBean;
import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.module.customer.address.query.QueryAddressActivity;
import com.example.huichuanyi.util.ActivityForResultUtils;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加、编辑地址
 */
public class AddressManagerActivity extends BaseActivity implements IAddressManagerActivity.View {

    @BindView(R.id.et_addressM_name)
    EditText etName;
    @BindView(R.id.et_addressM_phone)
    EditText etPhone;
    @BindView(R.id.tv_addressM_area)
    TextView tvArea;
    @BindView(R.id.tv_addressM_location)
    TextView tvLocation;
    @BindView(R.id.et_addressM_detail)
    EditText etDetail;
    @BindView(R.id.tv_addressM_delete)
    TextView tvDelete;

    //intent传递参数
    private boolean isAdd;
    /**
     * Server key of the address being edited; set only in edit mode and used for both update and
     * delete.
     */
    private String code;
    /**
     * Province, city and district codes picked so far; the presenter rejects saving while any of
     * them is null or empty.
     */
    private String provinceCode;
    private String cityCode;    //市
    private String districtCode;    //区

    //保存的参数
    private String cityStr;

    /**
     * Coordinates sent with the address; they stay 0 until an edit bean or a location search
     * result supplies them.
     */
    private double lng;
    private double lat;

    //内部参数
    private AddressManagerActivityPresenter addressManagerActivityPresenter;

    //省、市、区名称
    private List<String> pItems = new ArrayList<>();
    //省、市、区编码
    private List<String> pCodes = new ArrayList<>();
    /**
     * Parallel to the name lists: cItems.get(i) holds the cities of province i and
     * dItems.get(i).get(j) the districts of city j, so one picker index triple (o1, o2, o3) reads
     * the name and the code at the same positions.
     */
    private List<List<String>> cItems = new ArrayList<>();
    private List<List<String>> cCodes = new ArrayList<>();
    private List<List<List<String>>> dItems = new ArrayList<>();
    private List<List<List<String>>> dCodes = new ArrayList<>();

    //是否拿到城市数据
    private boolean isHaveCitysData = false;

    //请求码
    private final static int QUERY_ADDRESS = 10001;

    /**
     * 添加、编辑地址页面的开启
     */
    public static void create(Context context, boolean isAdd,Parcelable myAddressBean) {
        // The bean extra may be null when adding, because initUI reads it only in edit mode.
        Intent intent = new Intent(context, AddressManagerActivity.class);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("myAddressBean",myAddressBean);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        // Keeps a typed reference to the presenter so the click handlers can call its address
        // methods directly.
        return addressManagerActivityPresenter = new AddressManagerActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_manager;
    }

    @OnClick({R.id.tv_addressM_area, R.id.tv_addressM_location, R.id.tv_addressM_delete, R.id.tv_addressM_save})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addressM_area://获取收货地址
                //隐藏键盘
                TYTool.closeKeyboard(this);
                addPickerListener();
                break;
            case R.id.tv_addressM_location://获取当前地址
                queryAddress();
                break;
            case R.id.tv_addressM_delete://删除地址
                // The delete button is hidden in add mode, so code is only sent here after initUI
                // has filled it from the bean.
                addressManagerActivityPresenter.deleteAddressByCode(code);
                break;
            case R.id.tv_addressM_save://保存地址
                // The location argument is the text of tvLocation, so a save only passes
                // validation once a search result or edit bean has filled it and no later area
                // change has cleared it.
                addressManagerActivityPresenter.saveAddress(isAdd, code, provinceCode, cityCode, districtCode,
                        etName.getText().toString(), etPhone.getText().toString(), tvLocation.getText().toString(),
                        etDetail.getText().toString(), lat, lng);
                break;
        }
    }

    @Override
    protected void initView() {
        //获取省市区数据
        addressManagerActivityPresenter.getAllCitys();
        //加载UI
        initUI();
        //添加地址改变监听
        addAreaChangeListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the location search is handled; a cancelled search leaves
        // the current area and location unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == QUERY_ADDRESS) {
                String province = data.getStringExtra("province");
                cityStr = data.getStringExtra("city");
                String district = data.getStringExtra("district");
                // Only the district code is taken from the result; provinceCode and cityCode keep
                // whatever the picker or edit bean set earlier.
                districtCode = data.getStringExtra("districtCode");
                String name = data.getStringExtra("name");
                // A missing coordinate extra reads as 0.
                lng = data.getDoubleExtra("lng", 0);
                lat = data.getDoubleExtra("lat", 0);
                //设置界面显示
                String area = province.concat(",").concat(cityStr).concat(",").concat(district);
                // Order matters: setting tvArea fires the watcher that clears tvLocation, so the
                // location name must be written afterwards or it would be wiped.
                tvArea.setText(area);
                tvLocation.setText(name);
            }
        }
    }

    /**
     * 加载UI
     */
    private void initUI() {
        Intent intent = getIntent();
        // A missing flag defaults to add mode.
        isAdd = intent.getBooleanExtra("isAdd", true);
        if (isAdd) {
            setDefaultTitle("添加地址");
            tvDelete.setVisibility(View.GONE);
        } else {
            setDefaultTitle("修改地址");
            tvDelete.setVisibility(View.VISIBLE);
            //状态修改
            MyAddressBean myAddressBean = intent.getParcelableExtra("myAddressBean");
            //注入数据
            code = myAddressBean.getCode();
            String receiver = myAddressBean.getReceiver();
            String phone = myAddressBean.getPhone();
            String province = myAddressBean.getProvinceName();
            provinceCode = myAddressBean.getProvinceCode();
            // The bean's district fields hold the city level and its county fields the district
            // level, matching the keys the presenter sends.
            cityStr = myAddressBean.getDistrictName();
            cityCode = myAddressBean.getDistrictCode();
            String district = myAddressBean.getCountyName();
            districtCode = myAddressBean.getCountyCode();
            String name = myAddressBean.getLocation();
            String exactAddress = myAddressBean.getExactAddress();
            lng = myAddressBean.getLng();
            lat = myAddressBean.getLat();
            //显示在界面上
            etName.setText(receiver);
            etPhone.setText(phone);
            // Joined as "province,city,district", e.g. "P,C,D". Because initView adds the text
            // watcher after initUI, this initial setText does not clear the location shown below.
            String area = province.concat(",").concat(cityStr).concat(",").concat(district);
            tvArea.setText(area);
            tvLocation.setText(name);
            etDetail.setText(exactAddress);
        }
    }

    /**
     * 添加地址改变监听（改变后重定位）
     */
    private void addAreaChangeListener() {
        // Any change of area text, from the picker or a search result, empties the location name,
        // so a location chosen for another area cannot be saved with the new one.
        tvArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //清空当前所在位置名
                tvLocation.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 添加选择省、市、区的点击事件
     */
    private void addPickerListener() {
        // The picker is built only after citySuccess has filled the lists; until then a tap only
        // shows a wait message.
        if (isHaveCitysData) {
            // A new picker is built on every tap, using the current contents of the shared lists.
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int o1, int o2, int o3, View v) {
                    //接收当前选择的收货地址;
                    String province = pItems.get(o1);
                    provinceCode = pCodes.get(o1);
                    // The picker passes indices within the lists given to setPicker, so o2 and o3
                    // index the city and district lists of the chosen province, e.g. (0, 1, 2)
                    // reads cItems[0][1] and dItems[0][1][2].
                    cityStr = cItems.get(o1).get(o2);
                    cityCode = cCodes.get(o1).get(o2);
                    String district = dItems.get(o1).get(o2).get(o3);
                    districtCode = dCodes.get(o1).get(o2).get(o3);
                    //设置界面显示
                    String area = province.concat(",").concat(cityStr).concat(",").concat(district);
                    tvArea.setText(area);
                }
            }).setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)//设置分割线的颜色
                    .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                    .setContentTextSize(20)
                    .build();
            // Names only are shown; the selection listener maps the indices back to codes through
            // the parallel code lists.
            pvOptions.setPicker(pItems, cItems, dItems);//三级选择器
            pvOptions.show();
        } else {
            ToastUtils.showToast(this, "正在获取城市信息，请稍后");
        }
    }

    /**
     * 查询地址
     */
    private void queryAddress() {
        // The search is scoped to a city name, so an area has to be chosen first from the picker,
        // the edit bean or an earlier search.
        if (StringUtils.isNullOrEmpty(cityStr)) {
            ToastUtils.showToast(this, "请先选择所在区域");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("query_city", cityStr);
        ActivityForResultUtils.startForResult(this,
                QueryAddressActivity.class, params,
                QUERY_ADDRESS);
    }

    @Override
    public void citySuccess(List<CitysBean> citysBeans) {
        // Converts the nested province → city → district response into the parallel name and code
        // lists the picker and selection listener index. Each entry is appended to the existing
        // lists, and the flag is set at the end, so the picker only opens once every province has
        // been added.
        int size = citysBeans.size();
        for (int i = 0; i < size; i++) {
            //省
            CitysBean citysBean = citysBeans.get(i);
            String pName = citysBean.getName();
            String pCode = citysBean.getCode();
            List<String> cNames2 = new ArrayList<>();//这里是模仿二级数组的写法
            List<List<String>> dNames2 = new ArrayList<>();
            List<String> cCodes2 = new ArrayList<>();//这里是模仿二级数组的写法
            List<List<String>> dCodes2 = new ArrayList<>();
            //获取集合里市的个数
            List<CitysBean.DistrictsBean> districts = citysBeans.get(i).getDistricts();
            int countD = districts.size();
            // A province with no cities still gets one "-" city containing one "-" district,
            // keeping each level non-empty so every index the picker returns is valid. Picking it
            // stores "-" as the codes, which is not empty.
            if (countD == 0) {
                //重点强调，在我们添加市或者区的名称都不能为空,否则这个 Item 下的区或者市就不会显示
                cNames2.add("-");
                cCodes2.add("-");
                List<String> countys = new ArrayList<>();
                List<String> countysCode = new ArrayList<>();
                countys.add("-");
                countysCode.add("-");
                dNames2.add(countys);
                dCodes2.add(countysCode);
            } else {
                //模仿区的二级数组
                for (int j = 0; j < countD; j++) {
                    CitysBean.DistrictsBean districtsBean = districts.get(j);
                    String cName = districtsBean.getName();
                    String cCode = districtsBean.getCode();
                    cNames2.add(cName);
                    cCodes2.add(cCode);

                    //区的县,即区的三级
                    List<String> countys = new ArrayList<>();
                    List<String> countysCode = new ArrayList<>();
                    List<CitysBean.DistrictsBean.CountysBean> countysBeans = districts.get(j).getCountys();
                    int countSize = countysBeans.size();
                    // Same placeholder rule one level down: a city with no districts gets a single
                    // "-" district with code "-".
                    if (countSize == 0) {
                        countys.add("-");
                        countysCode.add("-");
                    } else {
                        //模仿区二级
                        for (int k = 0; k < countSize; k++) {
                            //拿到 city.get(i).getCounty().get(j)
                            CitysBean.DistrictsBean.CountysBean countysBean = countysBeans.get(k);
                            String dName = countysBean.getName();
                            String countyCode = countysBean.getCode();
                            countys.add(dName);
                            countysCode.add(countyCode);
                        }
                    }
                    dNames2.add(countys);
                    dCodes2.add(countysCode);
                }
            }
            pItems.add(pName);
            cItems.add(cNames2);
            dItems.add(dNames2);
            pCodes.add(pCode);
            cCodes.add(cCodes2);
            dCodes.add(dCodes2);
        }
        // Set only after every province is added, so addPickerListener never reads partly built
        // lists.
        isHaveCitysData = true;
    }
}

/*
 * Lets the customer view and edit their profile (name, sex, city, body data, occupation, birthday,
 * three percentages and three groups of up to three tags) and submits it through
 * DatumActivityPresenter. initView builds the pickers and tag grids, then asks the presenter for
 * the city tree and the label sets. labelSuccess fills the tag adapters and occupation names, and
 * only then requests the saved profile, so getCustomerSuccess can map stored codes onto labels
 * that are already loaded. Pickers and tag taps write the chosen codes into fields (districtCode,
 * occupationCode and the three selected lists). The commit button hands those fields to the
 * presenter together with the text fields.
 */
package com.example.huichuanyi.module.customer.personal.datum;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.customer.ColorLabelAdapter;
import com.example.huichuanyi.adapter.customer.ExpectLabelAdapter;
import com.example.huichuanyi.adapter.customer.PersonalityLabelAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.CitysBean;
import com.example.huichuanyi.bean.customer.CustomerLabelBean;
import com.example.huichuanyi.bean.customer.GetCustomerBean;
import com.example.huichuanyi.module.customer.personal.measure.MeasureActivity;
import com.example.huichuanyi.util.DateUtils;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.rv.GridSpacingItemDecoration;
import com.example.huichuanyi.wigdet.MyTextWatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description: 我的资料
 */
public class DatumActivity extends BaseActivity implements IDatumActivity.View {
    @BindView(R.id.et_datum_name)
    EditText etName;
    @BindView(R.id.rb_datum_male)
    RadioButton rbMale;
    @BindView(R.id.rb_datum_female)
    RadioButton rbFemale;
    @BindView(R.id.tv_datum_city)
    TextView tvCity;
    @BindView(R.id.et_datum_phone)
    EditText etPhone;
    @BindView(R.id.et_datum_height)
    EditText etHeight;
    @BindView(R.id.et_datum_weight)
    EditText etWeight;
    @BindView(R.id.tv_datum_occupation)
    TextView tvOccupation;
    @BindView(R.id.et_datum_business)
    EditText etBusiness;
    @BindView(R.id.et_datum_social)
    EditText etSocial;
    @BindView(R.id.et_datum_leisure)
    EditText etLeisure;
    @BindView(R.id.tv_datum_birth)
    TextView tvBirth;
    @BindView(R.id.rv_datum_color)
    RecyclerView rvColor;
    @BindView(R.id.rv_datum_personality)
    RecyclerView rvPersonality;
    @BindView(R.id.rv_datum_expect)
    RecyclerView rvExpect;

    /**
     * Kept as the concrete presenter type so initView, the click handler and the callbacks can
     * call its profile methods directly. It is created in initPresenter.
     */
    private DatumActivityPresenter datumActivityPresenter;
    //时间选择器
    private TimePickerView pvBirthday;
    //城市选择器
    private boolean isHaveCitysData = false;
    /**
     * Four index-aligned trees built by citysSuccess: pNameItems[i] is a top-level name,
     * cNameItems[i][j] a second-level name under it, dNameItems[i][j][k] a third-level name and
     * dCodeItems[i][j][k] the code of that same third-level entry. One picker selection (i, j, k)
     * therefore reads name and code from matching positions.
     */
    private List<String> pNameItems = new ArrayList<>();
    private List<List<String>> cNameItems = new ArrayList<>();
    private List<List<List<String>>> dNameItems = new ArrayList<>();
    private List<List<List<String>>> dCodeItems = new ArrayList<>();
    //行业数据
    private List<CustomerLabelBean.LabelBean> mOccupationData;
    /**
     * Names of mOccupationData in the same order, so position n in this list is item n of
     * mOccupationData. labelSuccess refills this same list object rather than replacing it.
     */
    private List<String> mOccupationStrData;
    private OptionsPickerView pvOccupation;

    private ColorLabelAdapter colorAdapter;
    private PersonalityLabelAdapter personalityAdapter;
    private ExpectLabelAdapter expectAdapter;

    /**
     * Codes currently selected in each tag grid, capped at three by selectLabel.
     * getCustomerSuccess replaces them with the lists from the saved profile, and commit sends
     * whichever lists are current.
     */
    private List<String> colorSelected;
    private List<String> personalitySelected;
    private List<String> expectSelected;
    //选择的城市区的编号
    private String districtCode;
    //选择的行业code
    private String occupationCode;

    /**
     * 页面跳转
     */
    public static void create(Context context) {
        // Starts the screen with no extras; all of its data is loaded by the presenter once the
        // view is set up.
        context.startActivity(new Intent(context, DatumActivity.class));
    }

    @Override
    protected int getLayout() {
        // Pans the window so the focused field stays in view above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_datum;
    }

    @Override
    protected BasePresenter initPresenter() {
        datumActivityPresenter = new DatumActivityPresenter(this);
        return datumActivityPresenter;
    }

    @Override
    protected void initView() {
        // The left button closes the screen and the right menu item opens MeasureActivity. The
        // adapters and the occupation picker set up below must exist before getLabels runs,
        // because cached labels make labelSuccess fire synchronously inside that call, and it
        // fills those adapters and lists at once.
        setTitle("我的资料", R.drawable.row_left_black, "量体", new OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                DatumActivity.this.finish();
            }

            @Override
            public void menuItemClick() {
                MeasureActivity.create(DatumActivity.this);
            }
        });
        //手机号码不可更改
        etPhone.setFocusable(false);
        // Focus is removed so the number cannot be edited here; its value comes only from the
        // saved profile.
        etPhone.setClickable(false);
        //初始化颜色列表
        initColorList();
        //初始化个性列表
        initPersonalityList();
        //初始化期望列表
        initExpectList();
        //初始化时间选择器
        initTimePicker();
        //初始化行业选择器
        initOccupationPicker();
        //地点输入框监听
        addThreeLocationEtListener();
        //获取城市
        datumActivityPresenter.getAllCitys();
        //获取标签
        datumActivityPresenter.getLabels();
    }

    /**
     * One handler serves the pickers and commit. Each picker branch closes the keyboard first so
     * the keyboard does not cover the picker.
     */
    @OnClick({R.id.tv_datum_city, R.id.tv_datum_occupation, R.id.et_datum_phone, R.id.tv_datum_birth, R.id.tv_datum_commit})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.et_datum_phone:
                //手机号不可更改
                ToastUtils.showToast(this, "手机号暂不支持修改");
                break;
            case R.id.tv_datum_city:
                //关闭键盘
                TYTool.closeKeyboard(this);
                // The picker is rebuilt on every tap from the current city trees. Until
                // citysSuccess has finished filling them, a wait toast is shown instead.
                initCityPicker();
                break;
            case R.id.tv_datum_occupation:
                //关闭键盘
                TYTool.closeKeyboard(this);
                pvOccupation.show();
                break;
            case R.id.tv_datum_birth:
                //关闭键盘
                TYTool.closeKeyboard(this);
                pvBirthday.show();
                break;
            // Passes the female radio button itself so the presenter reads its checked state.
            // districtCode and occupationCode hold the last values set by a picker or by the
            // profile echo, and are still null if neither has run.
            case R.id.tv_datum_commit:
                //获取所有参数
                datumActivityPresenter.commitCustomerInfo(etName.getText().toString(),
                        rbFemale, districtCode, etPhone.getText().toString(), etHeight.getText().toString(),
                        etWeight.getText().toString(), occupationCode, etBusiness.getText().toString(),
                        etLeisure.getText().toString(), etSocial.getText().toString(),
                        tvBirth.getText().toString(), colorSelected, personalitySelected, expectSelected);
                break;
            default:
                break;
        }
    }

    /**
     * 添加地点输入框监听
     */
    private void addThreeLocationEtListener() {
        // Each field gets its own watcher instance bound to that EditText. The three values are
        // later summed and checked against 100 on commit.
        etBusiness.addTextChangedListener(new MyTextWatcher(this, etBusiness));
        etSocial.addTextChangedListener(new MyTextWatcher(this, etSocial));
        etLeisure.addTextChangedListener(new MyTextWatcher(this, etLeisure));
    }

    /**
     * 动态城市选择器
     */
    private void initCityPicker() {
        if (isHaveCitysData) {
            //条件选择器
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1,
                                                    int options2,
                                                    int options3, View v) {
                            // Shows the second-level name and the third-level name joined by a
                            // comma. For example, selection (0, 2, 1) shows cNameItems[0][2] + ","
                            // + dNameItems[0][2][1] and stores dCodeItems[0][2][1] as the code
                            // sent on commit.
                            String province = cNameItems.get(options1).get(options2);
                            String district = dNameItems.get(options1).get(options2).get(options3);
                            districtCode = dCodeItems.get(options1).get(options2).get(options3);
                            tvCity.setText(province.concat(",").concat(district));
                        }
                    })
                    .setTitleText("城市选择")
                    .setDividerColor(0xff000000)
                    .setTextColorCenter(0xff000000)
                    .setContentTextSize(20)
                    .build();
            // The three lists must have matching shapes. citysSuccess guarantees this by adding a
            // "-" entry wherever a level is empty.
            pvOptions.setPicker(pNameItems, cNameItems, dNameItems);
            pvOptions.show();
        } else {
            ToastUtils.showToast(this, "正在获取城市信息，请稍后");
        }
    }

    /**
     * 行业选择器
     */
    private void initOccupationPicker() {
        // Both lists start empty. The picker is given mOccupationStrData now, labelSuccess later
        // fills that same list, and mOccupationData is reassigned there.
        mOccupationData = new ArrayList<>();
        mOccupationStrData = new ArrayList<>();
        pvOccupation = new OptionsPickerBuilder(DatumActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String occupation = mOccupationData.get(options1).getName();
                tvOccupation.setText(occupation);
                occupationCode = mOccupationData.get(options1).getCode();
            }
        }).build();
        pvOccupation.setPicker(mOccupationStrData);
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        //注意月份要减1
        Calendar nowCal = Calendar.getInstance();
        //默认显示的时间
        Calendar selectedCal = Calendar.getInstance();
        // Calendar months start at 0, so this default date is 1 June 1980.
        selectedCal.set(1980, 5, 1);
        //可选时间
        Calendar startCal = Calendar.getInstance();
        // The earliest selectable date is 1 February 1960 (month 1 is February), and the range
        // ends at the moment held in nowCal.
        startCal.set(1960, 1, 1);
        //时间选择器
        pvBirthday = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The picker shows only year, month and day wheels. The chosen date is formatted by
            // DateUtils and stored as text in tvBirth, which is what commit sends.
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateUtils.dateToString(date);
                tvBirth.setText(dateStr);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedCal)
                .setRangDate(startCal, nowCal)
                .build();
    }

    /**
     * 初始化期望形象列表
     */
    private void initExpectList() {
        expectSelected = new ArrayList<>();
        // Four columns with spacing 5 and no edge spacing; the personality and color grids use the
        // same setup.
        GridLayoutManager layoutManager = new GridLayoutManager(DatumActivity.this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvExpect.setLayoutManager(layoutManager);
        rvExpect.addItemDecoration(new GridSpacingItemDecoration(4, 5, false));
        expectAdapter = new ExpectLabelAdapter(R.layout.item_label);
        rvExpect.setAdapter(expectAdapter);
        expectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the code of the tapped label and toggles it in expectSelected through
                // selectLabel.
                String labelCode = expectAdapter.getData().get(position).getCode();
                selectLabel(rvExpect, expectSelected, position, labelCode);
            }
        });
    }

    /**
     * 初始化个性标签列表
     */
    private void initPersonalityList() {
        personalitySelected = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(DatumActivity.this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPersonality.setLayoutManager(layoutManager);
        rvPersonality.addItemDecoration(new GridSpacingItemDecoration(4, 5, false));
        personalityAdapter = new PersonalityLabelAdapter(R.layout.item_label);
        rvPersonality.setAdapter(personalityAdapter);
        personalityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same toggle as the expect grid, applied to personalitySelected.
                String labelCode = personalityAdapter.getData().get(position).getCode();
                //改变选中状态
                selectLabel(rvPersonality, personalitySelected, position, labelCode);
            }
        });
    }

    /**
     * 初始化颜色列表
     */
    private void initColorList() {
        colorSelected = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(DatumActivity.this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvColor.setLayoutManager(layoutManager);
        rvColor.addItemDecoration(new GridSpacingItemDecoration(4, 5, false));
        colorAdapter = new ColorLabelAdapter(R.layout.item_label);
        rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same toggle as the expect grid, applied to colorSelected.
                String labelCode = colorAdapter.getData().get(position).getCode();
                //改变选中状态
                selectLabel(rvColor, colorSelected, position, labelCode);
            }
        });
    }

    /**
     * 改变选中状态
     *
     * @param rv
     * @param selectedList
     * @param position
     * @param labelCode
     */
    public void selectLabel(RecyclerView rv, List<String> selectedList, int position, String labelCode) {
        // A code already held is removed and its view deselected. A new code is added and selected
        // only while fewer than three are held. For example, with [a, b, c] held, tapping d shows
        // the limit toast and changes nothing, while tapping b leaves [a, c].
        if (selectedList.contains(labelCode)) {
            rv.getChildAt(position).setSelected(false);
            selectedList.remove(labelCode);
        } else {
            if (selectedList.size() == 3) {
                ToastUtils.showToast(this, "您最多可以选择3个");
            } else {
                rv.getChildAt(position).setSelected(true);
                selectedList.add(labelCode);
            }
        }
    }

    /************************* override ***************************/
    @Override
    public void citysSuccess(List<CitysBean> data) {
        // Builds one entry per top-level item and appends it to all four trees together, so index
        // i refers to the same item in each tree.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            String pName = data.get(i).getName();
            List<String> cItems = new ArrayList<>();
            List<List<String>> dItems = new ArrayList<>();
            List<List<String>> dCodes = new ArrayList<>();
            //区的信息列表
            List<CitysBean.DistrictsBean> districtsData = data.get(i).getDistricts();
            // A top-level item with no second level still gets one "-" row at both lower levels:
            // cItems [-], names [[-]] and codes [[-]]. The picker then always has an entry beneath
            // it.
            int districtSize = districtsData.size();
            //返回的省份的区的信息为空
            if (0 == districtSize) {
                //市的信息
                cItems.add("-");
                //区的信息
                List<String> dNameList = new ArrayList<>();
                List<String> dCodeList = new ArrayList<>();
                dNameList.add("-");
                dCodeList.add("-");
                dItems.add(dNameList);
                dCodes.add(dCodeList);
            } else {
                for (int j = 0; j < districtSize; j++) {
                    //市的信息
                    String cName = districtsData.get(j).getName();
                    cItems.add(cName);
                    //县的信息
                    List<String> dNameList = new ArrayList<>();
                    List<String> dCodeList = new ArrayList<>();
                    List<CitysBean.DistrictsBean.CountysBean> countysData = districtsData.get(j).getCountys();
                    // The same placeholder rule applies one level down: a second-level item with
                    // no third-level entries gets a single "-" name and a "-" code.
                    int countysSize = countysData.size();
                    //返回的市区为空
                    if (0 == countysSize) {
                        dNameList.add("-");
                        dCodeList.add("-");
                    } else {
                        for (int k = 0; k < countysSize; k++) {
                            CitysBean.DistrictsBean.CountysBean countysBean = countysData.get(k);
                            String dName = countysBean.getName();
                            String dCode = countysBean.getCode();
                            dNameList.add(dName);
                            dCodeList.add(dCode);
                        }
                    }
                    dItems.add(dNameList);
                    dCodes.add(dCodeList);
                }
            }
            // Appended only after the inner lists are complete, which keeps the four trees the
            // same length.
            pNameItems.add(pName);
            cNameItems.add(cItems);
            dNameItems.add(dItems);
            dCodeItems.add(dCodes);
        }
        // Set last, so the city picker opens only after every top-level item is in place.
        isHaveCitysData = true;
    }

    /**
     * This runs before the profile is requested, because the profile echo needs the adapters'
     * label data and the occupation names that this method sets up.
     */
    @Override
    public void labelSuccess(CustomerLabelBean data) {
        //设置颜色列表
        colorAdapter.setNewData(data.getColor());
        //设置个性列表
        personalityAdapter.setNewData(data.getPersonality());
        //设置期望列表
        expectAdapter.setNewData(data.getPersonalImage());
        //设置职业列表
        mOccupationData = data.getOccupation();
        // Cleared and refilled in place, so the occupation picker keeps the list object it was
        // given in initOccupationPicker. Names keep the order of mOccupationData.
        mOccupationStrData.clear();
        int size = mOccupationData.size();
        for (int i = 0; i < size; i++) {
            mOccupationStrData.add(mOccupationData.get(i).getName());
        }
        //回显用户资料
        datumActivityPresenter.getCustomerInfo();
    }

    /**
     * Fills the fields from the saved profile. Empty values, and "0" for the numeric fields, leave
     * that field unchanged.
     */
    @Override
    public void getCustomerSuccess(GetCustomerBean data) {
        //获取返回信息
        String name = data.getNickName();
        String sex = data.getSexCode();
        // Both codes are taken straight from the profile, so a commit made without reopening the
        // pickers sends the saved codes.
        districtCode = data.getCountyCode();
        String province = data.getDistrictName();
        String district = data.getCountyName();
        String phone = data.getMobile();
        String height = String.valueOf(data.getHeight());
        String weight = String.valueOf(data.getWeight());
        occupationCode = data.getOccupationCode();
        String business = String.valueOf(data.getBusiness());
        String leisure = String.valueOf(data.getLeisure());
        String social = String.valueOf(data.getSocial());
        String birth = data.getBirthday();
        //开始赋值
        etName.setText(name);
        //性别
        if (!StringUtils.isNullOrEmpty(sex)) {
            // Only the exact value "Female" checks the female button. Any other non-empty value
            // checks male, and an empty value leaves both buttons as laid out.
            if (sex.equals("Female")) {
                rbFemale.setChecked(true);
            } else {
                rbMale.setChecked(true);
            }
        }
        //城市
        if (!StringUtils.isNullOrEmpty(province) || !StringUtils.isNullOrEmpty(district)) {
            // With both names present the text is "province,district"; when only one is present,
            // that one is shown alone.
            tvCity.setText(StringUtils.isNullOrEmpty(district) ? province
                    : StringUtils.isNullOrEmpty(province) ? district : province.concat(",").concat(district));
        }
        etPhone.setText(phone);
        //身高
        if (!StringUtils.isNullOrEmpty(height) && !height.equals("0")) {
            etHeight.setText(height);
        }
        //体重
        if (!StringUtils.isNullOrEmpty(weight) && !weight.equals("0")) {
            etWeight.setText(weight);
        }
        //行业
        if (!StringUtils.isNullOrEmpty(occupationCode)) {
            //这里的code是从1开始。列表是从0开始
            int occupation = Integer.parseInt(occupationCode) - 1;
            //默认选中时，设置其位置
            pvOccupation.setSelectOptions(occupation);
            // Occupation codes are treated as 1-based positions: code "3" selects index 2 of
            // mOccupationStrData, which labelSuccess filled before this request was made.
            String occupationStr = mOccupationStrData.get(occupation);
            tvOccupation.setText(occupationStr);
        }
        //商务V
        if (!StringUtils.isNullOrEmpty(business) && !business.equals("0")) {
            etBusiness.setText(business);
        }
        //社交O
        if (!StringUtils.isNullOrEmpty(social) && !social.equals("0")) {
            etSocial.setText(social);
        }
        //休闲D
        if (!StringUtils.isNullOrEmpty(leisure) && !leisure.equals("0")) {
            etLeisure.setText(leisure);
        }
        //生日
        if (!StringUtils.isNullOrEmpty(birth)) {
            tvBirth.setText(birth);
        }
        //颜色
        colorSelected = data.getColorCodes();
        setLabelCheck(colorSelected, colorAdapter.getData(), rvColor);
        //个性标签
        personalitySelected = data.getPersonalityCodes();
        setLabelCheck(personalitySelected, personalityAdapter.getData(), rvPersonality);
        //期望达到形象
        expectSelected = data.getImageCodes();
        setLabelCheck(expectSelected, expectAdapter.getData(), rvExpect);
    }

    /**
     * 设置RecyclerView里标签的选中状态
     *
     * @param checkedCodes 要被选择的code
     * @param labelData    标签的数据
     * @param rv           RecyclerView
     */
    private void setLabelCheck(List<String> checkedCodes, List<CustomerLabelBean.LabelBean> labelData, RecyclerView rv) {
        // Marks each saved code by scanning all labels for an equal code. For example, codes [b]
        // over labels [a, b, c] select the child view at index 1. An empty code list marks
        // nothing.
        int size = checkedCodes.size();
        if (0 != size) {
            int labelSize = labelData.size();
            //遍历已经选择的标签
            for (int i = 0; i < size; i++) {
                String itemCode = checkedCodes.get(i);
                //遍历所有标签
                for (int j = 0; j < labelSize; j++) {
                    //比较code
                    String code = labelData.get(j).getCode();
                    if (code.equals(itemCode)) {
                        rv.getChildAt(j).setSelected(true);
                    }
                }
            }
        }
    }
}

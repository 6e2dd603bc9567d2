/*
 * Shows an order confirmation screen for a studio booking: it reads the booking details that
 * create packs into the intent, fills the studio, price and appointment views, then lets the user
 * pick an address and enter a coupon before submitting. The presenter loads the saved addresses at
 * start, checks a coupon after a 600 ms pause in typing, and posts the order. Its callbacks write
 * into the shared fields addressCode, mCouponCode and mDiscountMoney, which the submit methods
 * read. goodsType chooses between the door-service path (ARRANGE, CLEAN) and the VIP path for
 * layout, submission and the screens closed after success.
 */
package com.example.huichuanyi.module.function.door.order;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.module.customer.address.info.AddressActivity;
import com.example.huichuanyi.module.function.door.DoorServiceActivity;
import com.example.huichuanyi.module.function.door.PriceDetailActivity;
import com.example.huichuanyi.module.function.door.detail.StudioDetailActivity;
import com.example.huichuanyi.module.function.door.list.StudioListActivity;
import com.example.huichuanyi.module.function.door.pay.PaySelectedActivity;
import com.example.huichuanyi.module.function.vip.detail.StudioDetail2Activity;
import com.example.huichuanyi.module.function.vip.home.PrivateClosetActivity;
import com.example.huichuanyi.module.function.vip.list.StudioList2Activity;
import com.example.huichuanyi.util.ActivityForResultUtils;
import com.example.huichuanyi.util.ActivityManager;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.glide.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of OrderDetailActivityPresenter, receiving address, coupon and order
 * results through the IOrderDetailActivity.View callbacks.
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailActivity.View {

    @BindView(R.id.tv_orderD_address_hint)
    TextView tvAddressHint;
    @BindView(R.id.tv_orderD_people_name)
    TextView tvPeopleName;
    @BindView(R.id.tv_orderD_tel)
    TextView tvTel;
    @BindView(R.id.tv_orderD_address)
    TextView tvAddress;

    @BindView(R.id.iv_orderD_head)
    ImageView ivHead;
    @BindView(R.id.iv_orderD_level_s)
    ImageView ivLevelS;
    @BindView(R.id.iv_orderD_level_l)
    ImageView ivLevelL;
    @BindView(R.id.tv_orderD_studio_name)
    TextView tvStudioName;
    @BindView(R.id.tv_orderD_introduction)
    TextView tvIntroduction;

    @BindView(R.id.tv_orderD_sectionT)
    TextView tvSectionT;
    @BindView(R.id.tv_orderD_section)
    TextView tvSection;
    @BindView(R.id.tv_orderD_time)
    TextView tvTime;

    @BindView(R.id.ll_orderD_section)
    LinearLayout llSection;
    @BindView(R.id.ll_orderD_time)
    LinearLayout llTime;

    @BindView(R.id.et_orderD_coupon)
    EditText etCouponCode;
    @BindView(R.id.et_orderD_remark)
    EditText etRemark;

    @BindView(R.id.tv_orderD_coupon)
    TextView tvCouponPrice;
    @BindView(R.id.tv_orderD_price)
    TextView tvPrice;
    @BindView(R.id.tv_orderD_price1)
    TextView tvPrice1;

    /**
     * The booking fields below are copied from the intent extras in initData and stay fixed for
     * the life of the screen.
     */
    private String headPicUrl;
    private String levelCode;
    private String studioName;
    private String introduction;
    private String studioCode;
    private String goodsType;
    private String priceCodeName;
    private String priceCode;
    /**
     * Undiscounted price parsed from the "money" extra; every shown and submitted total is mMoney
     * minus mDiscountMoney.
     */
    private double mMoney;
    private String appointmentDay;
    private String appointmentTimeCodeName;
    private String appointmentTimeCode;

    /**
     * Set either by addressSuccess or by the address picker result; door-service orders are
     * refused while it is null or empty.
     */
    private String addressCode;
    /**
     * Latest coupon text, read by the handler when the delayed query fires, so the query always
     * uses the text as it stood 600 ms after the last edit.
     */
    private String inputCouponCode;
    /**
     * Only couponSuccess sets a real code; every new query resets it to "" so an earlier accepted
     * code is not submitted with changed input. It is null until the first query runs.
     */
    private String mCouponCode;
    /**
     * Kept between 0 and mMoney by couponSuccess, so the total shown and sent never goes below
     * zero.
     */
    private double mDiscountMoney;
    /**
     * Text length captured before each edit, compared in afterTextChanged to detect a deletion.
     */
    private int beforeLen;
    private OrderDetailActivityPresenter orderDetailActivityPresenter;

    /**
     * Request code matched in onActivityResult to recognise the address picker's reply.
     */
    private static final int SELECT_ADDRESS = 1001;//请求选择地址

    /**
     * All values travel as string extras; money must be a numeric string such as "199.00" because
     * initData parses it with Double.parseDouble.
     */
    public static void create(Context context, String headPicUrl, String levelCode
            , String studioName, String introduction, String studioCode, String goodsType
            , String priceCodeName, String priceCode, String money, String appointmentDay
            , String appointmentTimeCodeName, String appointmentTimeCode) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("headPicUrl", headPicUrl);
        intent.putExtra("levelCode", levelCode);
        intent.putExtra("studioName", studioName);
        intent.putExtra("introduction", introduction);
        intent.putExtra("studioCode", studioCode);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("priceCodeName", priceCodeName);
        intent.putExtra("priceCode", priceCode);
        intent.putExtra("money", money);
        intent.putExtra("appointmentDay", appointmentDay);
        intent.putExtra("appointmentTimeCodeName", appointmentTimeCodeName);
        intent.putExtra("appointmentTimeCode", appointmentTimeCode);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        // Keeps the concrete presenter type so this screen can call its order-specific methods,
        // not just the BasePresenter ones.
        orderDetailActivityPresenter = new OrderDetailActivityPresenter(this);
        return orderDetailActivityPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        setDefaultTitle("订单详情");
        // initData must run before bindUI, which reads the fields it fills; the address request
        // goes last and its reply fills the address views later.
        initData();
        bindUI();
        addCouponInputListener();
        orderDetailActivityPresenter.getAddressList();
    }


    @OnClick({
            R.id.tv_orderD_question, R.id.tv_orderD_commit, R.id.rl_orderD_address
    })
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_orderD_question:
                PriceDetailActivity.create(this, goodsType);
                break;
            case R.id.tv_orderD_commit:
                // Any goodsType other than ARRANGE, CLEAN or VIP leaves the submit button without
                // effect.
                if (goodsType.equals("ARRANGE")
                        || goodsType.equals("CLEAN")) {
                    //上门服务
                    commitDoorService();
                } else if (goodsType.equals("VIP")) {
                    commitVip();
                }
                break;
            case R.id.rl_orderD_address://选择地址
                ActivityForResultUtils.startForResult(OrderDetailActivity.this
                        , AddressActivity.class, SELECT_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous address and addressCode unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_ADDRESS:
                    addressCode = data.getStringExtra("code");
                    String receiver = data.getStringExtra("receiver");
                    String phone = data.getStringExtra("phone");
                    String provinceName = data.getStringExtra("provinceName");
                    String districtName = data.getStringExtra("districtName");
                    String countyName = data.getStringExtra("countyName");
                    String location = data.getStringExtra("location");
                    String exactAddress = data.getStringExtra("exactAddress");

                    tvAddressHint.setVisibility(View.GONE);
                    tvPeopleName.setText(receiver);
                    tvTel.setText(phone);
                    // The parts are joined with no separator in the order province, district,
                    // county, location, exact address.
                    tvAddress.setText(provinceName.concat(districtName).concat(countyName)
                            .concat(location).concat(exactAddress));
                    break;
                default:
                    break;
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        headPicUrl = intent.getStringExtra("headPicUrl");
        levelCode = intent.getStringExtra("levelCode");
        studioName = intent.getStringExtra("studioName");
        introduction = intent.getStringExtra("introduction");
        studioCode = intent.getStringExtra("studioCode");
        goodsType = intent.getStringExtra("goodsType");
        priceCodeName = intent.getStringExtra("priceCodeName");
        priceCode = intent.getStringExtra("priceCode");
        // Parsing happens once here; later coupon checks and totals all use this value.
        mMoney = Double.parseDouble(intent.getStringExtra("money"));
        appointmentDay = intent.getStringExtra("appointmentDay");
        appointmentTimeCodeName = intent.getStringExtra("appointmentTimeCodeName");
        appointmentTimeCode = intent.getStringExtra("appointmentTimeCode");
    }

    private void bindUI() {
        GlideUtils.loadCircle(this, headPicUrl, ivHead, R.drawable.error_head);
        tvStudioName.setText(studioName);
        tvIntroduction.setText(introduction);
        // "Internship" and any unknown code leave both level images as the layout defines them.
        switch (levelCode) {
            case "Internship":
                //实习
                break;
            case "Authentication":
                ivLevelS.setImageResource(R.drawable.studio_authentication_s);
                ivLevelL.setImageResource(R.drawable.studio_authentication_l);
                break;
            case "HighGrade":
                ivLevelS.setImageResource(R.drawable.studio_high_s);
                ivLevelL.setImageResource(R.drawable.studio_high_l);
                break;
            case "Senior":
                ivLevelS.setImageResource(R.drawable.studio_senior_s);
                ivLevelL.setImageResource(R.drawable.studio_senior_l);
                break;
        }

        // mDiscountMoney is still 0 here, so the full price is shown and the coupon line is blank.
        setMoneyShow();

        switch (goodsType) {
            case "ARRANGE":
                tvSectionT.setText("服饰量区间");
                tvSection.setText(priceCodeName + "(件)");
                // Day and time slot name are joined by a carriage return, the same for ARRANGE and
                // CLEAN.
                tvTime.setText(appointmentDay.concat("\r")
                        .concat(appointmentTimeCodeName));
                break;
            case "CLEAN":
                tvSectionT.setText("标准");
                tvSection.setText(priceCodeName + "(件)");
                tvTime.setText(appointmentDay.concat("\r")
                        .concat(appointmentTimeCodeName));
                break;
            case "VIP":
                // VIP orders carry no price section or appointment time, so both rows are hidden
                // and commitVip sends neither.
                llSection.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                break;
        }
    }

    private void setMoneyShow() {
        // Worked example: mMoney 199 and mDiscountMoney 30 put the formatted 169 in both price
        // views (the first prefixed with "¥ ") and "- " plus the formatted 30 in the coupon view.
        tvPrice.setText("¥ ".concat(TYTool.getFormatPrice(mMoney - mDiscountMoney)));
        tvPrice1.setText(TYTool.getFormatPrice(mMoney - mDiscountMoney));
        // A zero discount blanks the coupon line instead of showing a minus zero.
        if (mDiscountMoney == 0) {
            tvCouponPrice.setText("");
        } else {
            tvCouponPrice.setText("- ".concat(TYTool.getFormatPrice(mDiscountMoney)));
        }
    }

    /**
     * 添加优惠码输入监听
     */
    private void addCouponInputListener() {
        etCouponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before onTextChanged and afterTextChanged for the same edit, so beforeLen
                // always belongs to the current change.
                beforeLen = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputCouponCode = s.toString();
                //移除尚未执行的查询，停止输入一段时间后才查询一次
                mHandler.removeMessages(1);
                // Empty input schedules no query; clearing the discount for that case is done in
                // afterTextChanged.
                if (inputCouponCode.length() <= 0) {
                    return;
                }
                mHandler.sendEmptyMessageDelayed(1, 600);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // inputCouponCode was already updated in onTextChanged, so this is the length
                // after the edit.
                int afterLen = inputCouponCode.length();
                // Worked example: deleting the only character of "A" gives beforeLen 1 and
                // afterLen 0, so the discount is dropped at once rather than waiting for a query.
                if (beforeLen > afterLen && TextUtils.isEmpty(inputCouponCode)) {
                    //所输入值为空重置状态，去掉最后一个值UI立即显示为原来价格
                    mCouponCode = "";
                    mDiscountMoney = 0;
                    setMoneyShow();
                }
            }
        });
    }

    //输入时间间歇
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The old coupon is cleared before asking again, so a rejected code or an unmet
            // minimum leaves no discount in place.
            mCouponCode = "";
            mDiscountMoney = 0;
            setMoneyShow();
            // An empty product code is passed for this screen's coupon check.
            orderDetailActivityPresenter.getCoupon(inputCouponCode, studioCode, goodsType, "");
            return false;
        }
    });

    /**
     * 提交上门服务或清洗订单
     */
    private void commitDoorService() {
        // Door-service orders need an address; the user gets a toast and nothing is sent.
        if (StringUtils.isNullOrEmpty(addressCode)) {
            ToastUtils.showToast(this, "请选择地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("studioCode", studioCode);
        params.put("goodsType", goodsType);
        params.put("priceCode", priceCode);
        params.put("couponCode", mCouponCode);
        params.put("remark", etRemark.getText().toString());
        // Worked example: mMoney 199 and mDiscountMoney 30 send money as the formatted 169 and
        // discountMoney as "30.0", from String.valueOf on the double.
        params.put("money", TYTool.getFormatPrice(mMoney - mDiscountMoney));
        params.put("discountMoney", String.valueOf(mDiscountMoney));
        params.put("addressCode", addressCode);
        params.put("day", appointmentDay);
        params.put("timeCode", appointmentTimeCode);
        // Fixed channel code sent with every order from this screen, door-service and VIP alike.
        params.put("channelTypeCode", "APP_ANDROID_C");
        String jsonString = JsonUtils.createJsonString(params);
        orderDetailActivityPresenter.commitDoorServiceOrder(jsonString);
    }

    /**
     * 提交VIP预约订单
     */
    private void commitVip() {
        // Unlike commitDoorService, this sends no day or timeCode and does not check for an
        // address, so addressCode may be null.
        Map<String, String> params = new HashMap<>();
        params.put("studioCode", studioCode);
        params.put("goodsType", goodsType);
        params.put("priceCode", priceCode);
        params.put("couponCode", mCouponCode);
        params.put("remark", etRemark.getText().toString());
        params.put("money", TYTool.getFormatPrice(mMoney - mDiscountMoney));
        params.put("discountMoney", String.valueOf(mDiscountMoney));
        params.put("addressCode", addressCode);
        params.put("channelTypeCode", "APP_ANDROID_C");
        String jsonString = JsonUtils.createJsonString(params);
        orderDetailActivityPresenter.commitVipOrder(jsonString);
    }

    @Override
    public void addressSuccess(List<MyAddressBean> addressBeans) {
        // Only the first address is used; an empty list leaves the hint visible and addressCode
        // unset. A reply arriving after the user picked an address overwrites the pick.
        if (addressBeans.size() > 0) {
            MyAddressBean myAddressBean = addressBeans.get(0);
            addressCode = myAddressBean.getCode();
            String receiver = myAddressBean.getReceiver();
            String phone = myAddressBean.getPhone();
            String provinceName = myAddressBean.getProvinceName();
            String countyName = myAddressBean.getCountyName();
            String districtName = myAddressBean.getDistrictName();
            String location = myAddressBean.getLocation();
            String exactAddress = myAddressBean.getExactAddress();

            tvAddressHint.setVisibility(View.GONE);
            tvPeopleName.setText(receiver);
            tvTel.setText(phone);
            tvAddress.setText(provinceName.concat(districtName).concat(countyName)
                    .concat(location).concat(exactAddress));

        }

    }

    @Override
    public void couponSuccess(double minConsume, double discountMoney, String couponCode) {
        // The minimum is compared with the undiscounted price: mMoney 80 with minConsume 100 shows
        // a toast and leaves the discount at the 0 the handler set.
        if (mMoney < minConsume) {
            ToastUtils.showToast(this, "最低消费"
                    .concat(TYTool.getFormatPrice(minConsume)).concat("元"));
            return;
        }
        mCouponCode = couponCode;
        // Worked example: a discount of 250 on a price of 199 is capped at 199, so the total
        // becomes 0.
        if (discountMoney < mMoney) {
            mDiscountMoney = discountMoney;
        } else {
            mDiscountMoney = mMoney;
        }
        setMoneyShow();
    }

    @Override
    public void commitOrderSuccess(String code, String orderType) {
        // Opens payment with a per-type first argument ("0" or "3") and closes the earlier screens
        // of that booking flow, so backing out of payment does not return to them.
        switch (goodsType) {
            case "ARRANGE":
            case "CLEAN":
                PaySelectedActivity.create(OrderDetailActivity.this, "0", code, orderType);
                ActivityManager.getManager().finishActivity(DoorServiceActivity.class);
                ActivityManager.getManager().finishActivity(StudioListActivity.class);
                ActivityManager.getManager().finishActivity(StudioDetailActivity.class);
                break;
            case "VIP":
                PaySelectedActivity.create(OrderDetailActivity.this, "3", code, orderType);
                ActivityManager.getManager().finishActivity(PrivateClosetActivity.class);
                ActivityManager.getManager().finishActivity(StudioList2Activity.class);
                ActivityManager.getManager().finishActivity(StudioDetail2Activity.class);
                break;
        }
        // This screen closes too, so the order cannot be submitted twice from it.
        finish();
    }

}

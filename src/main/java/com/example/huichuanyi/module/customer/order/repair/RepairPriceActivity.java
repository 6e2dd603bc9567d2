/*
 * Lets the user enter an actual quantity, shows the extra amount owed, and pays it through WeChat
 * or Alipay. The steps run as a chain. Hiding the keyboard fetches the price into mAmount, and the
 * go button creates an order. getOrderCode then requests a pay sign with the chosen payTypeCode,
 * and signSuccess starts the matching payment SDK. An Alipay result comes back to mHandler on the
 * main thread, which shows a toast and leaves the screen through skipOtherPage.
 */
package com.example.huichuanyi.module.customer.order.repair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.huichuanyi.R;
import com.example.huichuanyi.alipay.PayResult;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.customer.order.info.activity.AllOrderActivity;
import com.example.huichuanyi.module.customer.order.info.activity.SortOrderActivity;
import com.example.huichuanyi.util.ActivityManager;
import com.example.huichuanyi.util.InputFilterMinMax;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.SoftKeyBoardListener;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.sp.SpManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补交差价
 */
public class RepairPriceActivity extends BaseActivity implements IRepairPriceActivity.View {

    @BindView(R.id.tv_repair_title)
    TextView tvHintTitle;
    @BindView(R.id.et_repair_input)
    EditText etInput;
    @BindView(R.id.tv_repair_money)
    TextView tvMoney;
    @BindView(R.id.rb_repair_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_repair_ali)
    RadioButton rbAli;

    private RepairPriceActivityPresenter repairPriceActivityPresenter;
    //订单来源
    private String whereFrom;
    /**
     * ARRANGE selects the wardrobe limits in addInputListener, and any other value gets the
     * mite-removal limits.
     */
    private String goodsType;
    private String itemCode;
    /**
     * Holds the quantity text as read at the last keyboard hide, and commitAttached sends it as
     * clothesNum.
     */
    private String inputNum;
    /**
     * Holds the formatted price from the last getPrice call, or is empty after the field is
     * cleared. The go button refuses to proceed while it is empty or 0.00.
     */
    private String mAmount;

    /**
     * Either WX or ALI, set by the radio buttons and read in getOrderCode and signSuccess.
     */
    private String payTypeCode;

    private IWXAPI iwxapi;
    /**
     * Message code that marks an Alipay result posted from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The handler is created on the main thread, so messages posted from AliPay's worker thread
     * are handled there, where toasts and finish can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // Only status 9000 counts as success. Either way the screen moves on through
                    // skipOtherPage, so a failed payment is not retried here.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(RepairPriceActivity.this, "支付成功");
                    } else {
                        ToastUtils.showToast(RepairPriceActivity.this, "支付失败，请尽快支付订单");
                    }
                    skipOtherPage();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * initView reads all three extras, and goodsType must be non-null because addInputListener
     * calls equals on it.
     */
    public static void create(Context context, String whereFrom, String itemCode, String goodsType) {
        Intent intent = new Intent(context, RepairPriceActivity.class);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("itemCode", itemCode);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_repair_price;
    }

    @Override
    protected BasePresenter initPresenter() {
        repairPriceActivityPresenter = new RepairPriceActivityPresenter(this);
        return repairPriceActivityPresenter;
    }

    @Override
    protected void initView() {

        setDefaultTitle("补差价");
        Intent intent = getIntent();
        whereFrom = intent.getStringExtra("whereFrom");
        itemCode = intent.getStringExtra("itemCode");
        goodsType = intent.getStringExtra("goodsType");

        //将订单来源存起来，用来判断微信回调后跳转
        SpManager.saveWhereToWxPayEntry(this, whereFrom);
        // Registered once here, before WxPay sends any PayReq through it.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");

        rbWx.setChecked(true);
        payTypeCode = "WX";
        addInputListener();

    }

    @OnClick({R.id.tv_repair_go, R.id.rb_repair_wx, R.id.rb_repair_ali})
    public void onClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_repair_go:
                // The order is blocked while no price has been fetched or the difference is zero.
                // For example, mAmount 0.00 shows a toast instead of calling commitAttached.
                if (StringUtils.isNullOrEmpty(mAmount) || mAmount.equals("0.00")) {
                    ToastUtils.showToast(this, "没有差价需要补交");
                    return;
                }
                repairPriceActivityPresenter.commitAttached(itemCode, inputNum);
                break;
            case R.id.rb_repair_wx:
                // Each radio handler unchecks the other button itself and records the method code.
                rbAli.setChecked(false);
                payTypeCode = "WX";
                break;
            case R.id.rb_repair_ali:
                rbWx.setChecked(false);
                payTypeCode = "ALI";
                break;
            default:
                break;
        }
    }

    /**
     * 监听输入,取得件数，动态改变tv
     */
    private void addInputListener() {

        // ARRANGE counts garments with bounds 1 to 10000, and any other type counts bags with
        // bounds 1 to 15.
        if (goodsType.equals("ARRANGE")) {
            //衣橱
            tvHintTitle.setText("衣橱管理");
            etInput.setFilters(new InputFilter[]{new InputFilterMinMax("1", "10000")});
            etInput.setHint("请输入实际数量(最多10000件)");
        } else {
            //除螨
            tvHintTitle.setText("除螨");
            etInput.setFilters(new InputFilter[]{new InputFilterMinMax("1", "15")});
            etInput.setHint("请输入实际袋数(5-15袋)");
        }

        // The price is refreshed only when the keyboard hides, not on every keystroke.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

                inputNum = etInput.getText().toString();
                // An empty field clears mAmount, which blocks the go button, and shows zero
                // without making a request.
                if (StringUtils.isNullOrEmpty(inputNum)) {
                    mAmount = "";
                    tvMoney.setText(String.valueOf("应补差价" + "0" + "元"));
                } else {
                    repairPriceActivityPresenter.getAttachedPrice(itemCode, inputNum);
                }
            }
        });

    }

    /**
     * 获取差价金额
     * @param amount
     */
    @Override
    public void getPrice(String amount) {
        mAmount = amount;
        tvMoney.setText(String.valueOf("应补差价" + mAmount + "元"));
    }

    @Override
    public void getOrderCode(String code) {
        //订单号
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("payTypeCode", payTypeCode);
        // The code, the chosen method and the fixed orderType SERVICE_ATTACHED are serialized to
        // JSON and handed to getPaySign.
        params.put("orderType", "SERVICE_ATTACHED");

        String payParams = JsonUtils.createJsonString(params);
        repairPriceActivityPresenter.getPaySign(payParams);
    }

    @Override
    public void signSuccess(String payInfo) {

        // The open order lists are closed before paying, so that skipOtherPage can open a fresh
        // AllOrderActivity instead of returning to an old one.
        ActivityManager.getManager().finishActivity(AllOrderActivity.class);
        ActivityManager.getManager().finishActivity(SortOrderActivity.class);
        if (payTypeCode.equals("WX")) {
            WxPay(payInfo);
        } else {
            AliPay(payInfo);
        }

    }

    private void WxPay(String payInfo) {
        try {
            // payInfo must be JSON that holds all seven keys below. A missing key throws
            // JSONException, which is only printed, so no payment request is sent.
            JSONObject json = new JSONObject(payInfo);

            String appId = json.getString("appid");
            String timestamp = json.getString("timestamp");
            String pkg = json.getString("package");
            String sign = json.getString("sign");
            String partnerId = json.getString("partnerid");
            String prepayId = json.getString("prepayid");
            String nonceStr = json.getString("noncestr");

            PayReq payReq = new PayReq();
            payReq.appId = appId;
            payReq.timeStamp = timestamp;
            payReq.packageValue = pkg;
            payReq.sign = sign;
            payReq.partnerId = partnerId;
            payReq.prepayId = prepayId;
            payReq.nonceStr = nonceStr;

            iwxapi.sendReq(payReq);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void AliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                // The result map is posted to mHandler under SDK_PAY_FLAG.
                PayTask alipay = new PayTask(RepairPriceActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void skipOtherPage() {
        // For example, whereFrom 1 reopens the full order list before finishing, while 2 only
        // finishes this screen.
        if (whereFrom.equals("0") || whereFrom.equals("1") || whereFrom.equals("3")) {
            AllOrderActivity.create(RepairPriceActivity.this);
        }
        finish();
    }
}

/*
 * Lets the user pick a payment channel for an order, fetches a signed payment request from the
 * server through PaySelectedActivityPresenter, and hands it to the WeChat or Alipay SDK. create
 * passes whereFrom, orderCode and orderType as extras, and initView reads them and defaults the
 * channel to WX. Tapping tv_pay_go sends code, payTypeCode and orderType as JSON, and signSuccess
 * receives the sign string. The Alipay result comes back through mHandler on the main thread and
 * chooses between afterSuccessPay and afterErrorPay, which both pick the next screen from
 * whereFrom and finish. Leaving by the back key or the title button counts as a failed payment.
 */
package com.example.huichuanyi.module.function.door.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.huichuanyi.R;
import com.example.huichuanyi.alipay.PayResult;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.module.customer.order.info.activity.AllOrderActivity;
import com.example.huichuanyi.module.function.vip.home.PrivateClosetActivity;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.sp.SpManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySelectedActivity extends BaseActivity implements IPaySelectedActivity.View {
    @BindView(R.id.rb_pay_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_pay_ali)
    RadioButton rbAli;
    private PaySelectedActivityPresenter paySelectedActivityPresenter;
    /**
     * Either "WX" or "ALI"; set to "WX" in initView and read by signSuccess to pick the SDK.
     */
    private String payTypeCode;
    private IWXAPI iwxapi;
    private String orderCode;
    /**
     * Code of the calling screen; compared with "0", "1" and "3" to choose where to go after
     * payment.
     */
    private String whereFrom;
    private String orderType;

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为"9000"代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(PaySelectedActivity.this, "支付成功");
                        afterSuccessPay();
                    } else {
                        ToastUtils.showToast(PaySelectedActivity.this, "支付失败，请尽快支付订单");
                        afterErrorPay();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Starts the screen. initView reads all three extras back by these same keys.
     */
    public static void create(Context context, String whereFrom, String orderCode,String orderType) {
        Intent intent = new Intent(context, PaySelectedActivity.class);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);

    }

    @Override
    protected BasePresenter initPresenter() {
        paySelectedActivityPresenter = new PaySelectedActivityPresenter(this);
        return paySelectedActivityPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_selected;
    }

    @Override
    protected void initView() {

        setTitle("支付", R.drawable.row_left_black, "", new OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                afterErrorPay();
            }

            @Override
            public void menuItemClick() {

            }
        });
        // iwxapi is kept for WxPay, which sends the payment request through it.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        //第一步：把当前app注册到微信中去
        iwxapi.registerApp("YOUR_WX_APP_ID");


        Intent intent = getIntent();
        whereFrom = intent.getStringExtra("whereFrom");
        // Stored through SpManager as well as in the field, so the value outlives this activity.
        SpManager.saveWhereToWxPayEntry(this,whereFrom);
        orderCode = intent.getStringExtra("orderCode");
        orderType = intent.getStringExtra("orderType");



        // WeChat is preselected to match payTypeCode, so tapping pay without touching either
        // button uses WX.
        rbWx.setChecked(true);
        payTypeCode = "WX";
    }

    @OnClick({R.id.rb_pay_ali, R.id.rb_pay_wx, R.id.tv_pay_go})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_pay_wx: {
                // Each radio button clears the other by hand, keeping one checked and payTypeCode
                // in step with it.
                rbAli.setChecked(false);
                payTypeCode = "WX";
            }
            break;
            case R.id.rb_pay_ali: {
                rbWx.setChecked(false);
                payTypeCode = "ALI";

            }
            break;
            case R.id.tv_pay_go: {
                // Example: orderCode "A1" with WeChat chosen gives JSON with code "A1",
                // payTypeCode "WX" and the orderType extra, sent to getPaySign; the reply arrives
                // in signSuccess.
                Map<String, String> params = new HashMap<>();
                params.put("code", orderCode);
                params.put("payTypeCode", payTypeCode);
                params.put("orderType",orderType);
                String jsonString = JsonUtils.createJsonString(params);
                paySelectedActivityPresenter.getPaySign(jsonString);
            }
            break;

        }

    }

    @Override
    public void signSuccess(String s) {
        // Any code other than "WX" goes to Alipay. s is parsed as JSON for WeChat and passed
        // unchanged as order info for Alipay.
        if (payTypeCode.equals("WX")) {
            WxPay(s);
        } else {
            AliPay(s);
        }

    }

    private void WxPay(String s) {
        try {
            // Each getString throws JSONException if its key is missing; the catch only logs it,
            // so no request is sent and the user sees no message.
            JSONObject obj = new JSONObject(s);
            String appId = obj.getString("appid");

            String timeStamp = obj.getString("timestamp");

            String packageValue = obj.getString("package");
            String sign = obj.getString("sign");
            String partnerId = obj.getString("partnerid");
            String preId = obj.getString("prepayid");
            String nonceStr = obj.getString("noncestr");

            PayReq payReq = new PayReq();
            payReq.appId = appId;
            payReq.timeStamp = timeStamp;
            payReq.packageValue = packageValue;
            payReq.sign = sign;
            payReq.partnerId = partnerId;
            payReq.prepayId = preId;
            payReq.nonceStr = nonceStr;
            // sendReq hands the request to the WeChat app; its outcome does not come back through
            // this method or mHandler.
            iwxapi.sendReq(payReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void AliPay(String s) {
        final String orderInfo = s;
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the true
        // flag asks the SDK to show its loading UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectedActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back to the UI thread through mHandler, tagged SDK_PAY_FLAG
                // so handleMessage routes it to the status check.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back counts as a failed payment: afterErrorPay navigates and finishes, and returning
        // without calling super keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            afterErrorPay();
            return false;

        }
        return super.onKeyDown(keyCode, event);

    }

    private void afterErrorPay() {
        // For whereFrom "0", "1" or "3" the order list opens; any other value only finishes the
        // screen.
        if (whereFrom.equals("0")||whereFrom.equals("1")||whereFrom.equals("3")) {
            AllOrderActivity.create(this);
        }
        finish();
    }


    private void afterSuccessPay() {
        // Example: "3" opens PrivateClosetActivity instead of the order list used for "0" and "1";
        // any other value only finishes.
        if (whereFrom.equals("0")||whereFrom.equals("1")) {
            AllOrderActivity.create(this);
        }else if(whereFrom.equals("3")){
            PrivateClosetActivity.create(this);
        }

        finish();
    }


}

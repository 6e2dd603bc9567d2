/*
 * Shows one order's detail along with the actions its current state allows. create() passes
 * itemCode and goodsType as extras, initView reads them, and onStart asks MyOrderPresenter for the
 * detail each time the screen becomes visible. detailSuccess fills the views and stores order
 * state, type, code, refund flag and formatted prices in fields, which onClicked later reads to
 * decide what the two bottom buttons and the refund button do. Presenter results arrive in
 * refreshList, which either reloads the detail or posts a list-refresh event and closes the
 * screen.
 */
package com.example.huichuanyi.module.customer.order.info.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.customer.MyOrderDetailBean;
import com.example.huichuanyi.bean.customer.MyOrderListBean;
import com.example.huichuanyi.module.customer.order.evaluate.EvaluateActivity;
import com.example.huichuanyi.module.customer.order.info.fragment.IMyOrder;
import com.example.huichuanyi.module.customer.order.info.fragment.MyOrderPresenter;
import com.example.huichuanyi.module.customer.order.refund.RefundActivity;
import com.example.huichuanyi.module.customer.order.repair.RepairPriceActivity;
import com.example.huichuanyi.module.function.door.pay.PaySelectedActivity;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.glide.GlideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单详情 页面
 */
public class MyOrderDetailActivity extends BaseActivity implements IMyOrder.View {

    /**
     * @param context
     * @param itemCode
     * @param goodsType
     */
    public static void create(Context context, String itemCode, String goodsType){
        // itemCode is the key for the detail request and is passed on to the refund, repair-price
        // and evaluate screens. goodsType chooses how detailSuccess writes the specification line.
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("itemCode", itemCode);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_my_detail_head)
    ImageView ivHead;
    @BindView(R.id.tv_my_detail_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_my_detail_count)
    TextView tvCount;
    @BindView(R.id.tv_my_detail_remark)
    TextView tvRemark;
    @BindView(R.id.tv_my_detail_amount)
    TextView tvAmount;
    @BindView(R.id.tv_my_detail_refund)
    TextView tvRefund;
    @BindView(R.id.tv_my_detail_studio_name)
    TextView tvStudioName;
    @BindView(R.id.tv_my_detail_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_my_detail_total_discount)
    TextView tvTotalDiscount;
    @BindView(R.id.tv_my_detail_total_actual)
    TextView tvActual;
    @BindView(R.id.tv_my_detail_code)
    TextView tvCode;
    @BindView(R.id.tv_my_detail_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_my_detail_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_my_detail_address)
    TextView tvAddress;
    @BindView(R.id.tv_my_detail_contact)
    TextView tvContact;
    @BindView(R.id.tv_my_detail_contact_tel)
    TextView tvContactTel;
    @BindView(R.id.tv_my_detail_seller_tel)
    TextView tvSellerTel;
    @BindView(R.id.tv_my_order_refund_state)
    TextView tvRefundState;
    @BindView(R.id.tv_my_detail_apply_refundT)
    TextView tvApplyRefundT;
    @BindView(R.id.tv_my_detail_apply_refund)
    TextView tvApplyRefund;
    @BindView(R.id.tv_my_detail_complete_refundT)
    TextView tvCompleteRefundT;
    @BindView(R.id.tv_my_detail_complete_refund)
    TextView tvCompleteRefund;
    @BindView(R.id.tv_my_order_detail_button1)
    TextView tvButton1;
    @BindView(R.id.tv_my_order_detail_button2)
    TextView tvButton2;
    @BindView(R.id.tv_my_detail_create_timeT)
    TextView tvCreateTimeT;

    /**
     * Both are read from the launching intent in initView. goodsType must not be null, because
     * detailSuccess uses it in a String switch.
     */
    private String itemCode, goodsType;

    /**
     * Created in initPresenter and kept so that onStart, the click handlers and refreshList can
     * call it directly.
     */
    private MyOrderPresenter myOrderPresenter;

    /**
     * The fields from here down are filled only by detailSuccess. Until the first detail arrives
     * they keep their defaults (0, null, false), and onClicked acts on those defaults.
     */
    private int orderState;
    private String orderType;
    private String totalAmountShow;
    private String discountShow;
    private String amountShow;
    private boolean evaluated;
    private String code;
    private String goodsNameShow;
    /**
     * Chooses what the refund button does: 0 opens the refund form, 1 cancels a pending refund,
     * and any other value does nothing on click.
     */
    private int refunded;

    @Override
    protected BasePresenter initPresenter() {
        myOrderPresenter = new MyOrderPresenter(this);
        return myOrderPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("");
        setTitle("订单详情", R.drawable.row_left_black, "", new OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                // Back navigation posts the same refresh event that refreshList posts for type
                // "1", so a subscriber can reload the order list before this screen closes.
                EventBus.getDefault().post(new MessageEvent("action.refreshMyOrderList", ""));
                MyOrderDetailActivity.this.finish();
            }

            @Override
            public void menuItemClick() {

            }
        });

        Intent intent = getIntent();
        itemCode = intent.getStringExtra("itemCode");
        goodsType = intent.getStringExtra("goodsType");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than once in initView means that coming back from the pay,
        // refund, repair-price or evaluate screens shows the order's new state.
        myOrderPresenter.getMyOrderDetail(itemCode);
    }

    @OnClick({R.id.tv_my_detail_refund, R.id.tv_my_detail_seller_tel, R.id.tv_my_order_detail_button1, R.id.tv_my_order_detail_button2})
    public void onClicked(View view){
        switch (view.getId()){
            case R.id.tv_my_detail_seller_tel:
                callStudio();
                break;
            case R.id.tv_my_order_detail_button1:
                // Only state 0 leads anywhere from this button. In every other state a click on it
                // does nothing, even where detailSuccess gives it a label.
                if (orderState==0){//去支付
                    PaySelectedActivity.create(this, "2", code, orderType);
                }
                break;
            case R.id.tv_my_order_detail_button2://关闭订单 删除订单 确认收货 确认完成 补差价 去评价
                if (orderState==0){//关闭订单
                    // Closing and both confirmations go through closeOrCompleteOrder, and the
                    // second argument is the target state. Closing sends "10" and confirming sends
                    // "40", which match states 10 and 40 in the detailSuccess switch.
                    myOrderPresenter.closeOrCompleteOrder(code, "10");

                }else if (orderState==10){//删除订单
                    myOrderPresenter.deleteOrder(code);

                }else if (orderState==30){//补差价
                    // Only SERVICE orders open the repair-price screen; for any other type in
                    // state 30 the click does nothing.
                    if (orderType.equals("SERVICE")){
                        RepairPriceActivity.create(this, "2", itemCode, goodsType);
                    }

                }else if (orderState==31){//确认收货
                    myOrderPresenter.closeOrCompleteOrder(code, "40");
                }else if (orderState==32){//确认完成
                    myOrderPresenter.closeOrCompleteOrder(code, "40");
                }else if (orderState==40){//去评价
                    // Once the order is evaluated the button shows 已评价 and clicks are ignored.
                    if (!evaluated){
                        EvaluateActivity.create(this, itemCode);
                    }
                }

                break;
            case R.id.tv_my_detail_refund:

                if (refunded==0){//申请退款
                    // Passes the formatted prices stored by detailSuccess, without the "¥ " prefix
                    // the views show. For example, an amount formatted as "99.00" is sent as that
                    // string.
                    RefundActivity.create(this, itemCode, goodsNameShow, amountShow, discountShow, totalAmountShow);

                }else if (refunded==1){//撤销退款
                    // refunded 2 has no branch, so a completed refund makes the button inert.
                    // refundStateShow also hides it in that case.
                    myOrderPresenter.cancelRefund(itemCode);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 直接拨打商家电话
     */
    @SuppressLint("CheckResult")
    private void callStudio() {
        // The number is taken from the seller-phone view that detailSuccess filled, not from a
        // field. An unloaded or malformed number fails isPhoneNum and only shows a toast.
        final String phone = tvSellerTel.getText().toString();
        if (TYTool.isPhoneNum(phone)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // ACTION_CALL dials at once without a dialer confirmation, which
                                // is why it runs only after the CALL_PHONE grant.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(String.valueOf("tel:" + phone)));
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast(MyOrderDetailActivity.this, "请允许拨打电话权限使用");
                            }
                        }
                    });
        } else {
            ToastUtils.showToast(this, "联系方式错误");
        }
    }

    /**
     * Required by IMyOrder.View. This screen shows a single order, so list results are ignored.
     */
    @Override
    public void querySuccess(List<MyOrderListBean.ListBean> list, int totalPage) {
    }

    @Override
    public void detailSuccess(MyOrderDetailBean detailBean) {
        String picUrl = detailBean.getPicUrl();
        goodsNameShow = detailBean.getGoodsName();
        String studioName = detailBean.getSellerName();
        GlideUtils.loadCircle(this, picUrl, ivHead, R.drawable.error_head);
        tvGoodName.setText(goodsNameShow);
        tvStudioName.setText(studioName);

        /**服饰数量 规格*/
        String specification = detailBean.getSpecificationDesc();
        // Only ARRANGE, CLEAN and VIP write the specification, and ARRANGE adds a quantity label.
        // Any other goodsType leaves tvCount unchanged.
        switch (goodsType){
            case "ARRANGE":
                tvCount.setText(String.valueOf("服饰数量："+specification));
                break;
            case "CLEAN":
                tvCount.setText(specification);
                break;
            case "VIP":
                tvCount.setText(specification);
                break;
            default:
                break;
        }

        /**备注*/
        String remark = detailBean.getRemark();
        if (StringUtils.isNullOrEmpty(remark)){
            tvRemark.setVisibility(View.GONE);
        }else {
            tvRemark.setText(String.valueOf("备注："+remark));
        }

        /**价格*/
        totalAmountShow = TYTool.getFormatPrice(detailBean.getTotalAmount());
        discountShow = TYTool.getFormatPrice(detailBean.getDiscountAmount());
        amountShow = TYTool.getFormatPrice(detailBean.getAmount());
        tvAmount.setText(String.valueOf("¥ "+amountShow));
        tvTotalAmount.setText(String.valueOf("¥ "+totalAmountShow));
        tvTotalDiscount.setText(String.valueOf("¥ "+discountShow));
        tvActual.setText(String.valueOf("¥ "+amountShow));

        String orderCode = detailBean.getOrderNo();
        String createTime = detailBean.getCreateTime();
        String appointmentTime = detailBean.getAppointDesc();
        String address = detailBean.getContactAddress();
        String contactName = detailBean.getContact();
        String contactTel = detailBean.getContactMobile();
        String sellerTel = detailBean.getSellerPhone();
        tvCode.setText(orderCode);
        // The create-time label and value are hidden together, so an empty time leaves no orphan
        // label.
        if (StringUtils.isNullOrEmpty(createTime)){
            tvCreateTimeT.setVisibility(View.GONE);
            tvCreateTime.setVisibility(View.GONE);
        }else {
            tvCreateTime.setText(createTime);
        }

        tvAppointmentTime.setText(appointmentTime);
        tvAddress.setText(address);
        tvContact.setText(contactName);
        tvContactTel.setText(contactTel);
        tvSellerTel.setText(sellerTel);

        // These fields must be set before the state switch below, because refundStateShow reads
        // orderType and refunded, and the button switch reads evaluated.
        orderState = detailBean.getOrderState();
        orderType = detailBean.getOrderType();//一共四种类型
        evaluated = detailBean.isEvaluated();
        code = detailBean.getCode();
        refunded = detailBean.getRefunded();//0-可退货，1-退款中，2-退款完成

        /**退款状态*/
        int refundState = detailBean.getRefundState();
        String refundApplyTime = detailBean.getRefundRequestTime();
        String refundCompleteTime = detailBean.getRefundTime();

        // The times are written even while their rows may be hidden. refundStateShow alone decides
        // whether the rows appear.
        if (!StringUtils.isNullOrEmpty(refundApplyTime)){
            tvApplyRefund.setText(refundApplyTime);
        }
        if (!StringUtils.isNullOrEmpty(refundCompleteTime)){
            tvCompleteRefund.setText(refundCompleteTime);
        }

        // Each state sets the bottom buttons' visibility, text and background. States 20, 30 and
        // 33 then hand the refund button to refundStateShow, while states 0, 10, 31, 32 and 40
        // hide it. A state without a case, or an unmatched order type in state 20, changes no
        // button and leaves whatever the layout or an earlier load set.
        switch (orderState){
            case 0:
                tvRefund.setVisibility(View.GONE);//这种情况下，  申请退款不可见
                tvButton1.setVisibility(View.VISIBLE);
                tvButton1.setText("去支付");
                tvButton1.setBackgroundResource(R.drawable.corner_bg_orange_100);
                tvButton2.setVisibility(View.VISIBLE);
                tvButton2.setText("关闭订单");
                tvButton2.setBackgroundResource(R.drawable.corner_bg_grey_100);
                break;
            case 10:
                tvRefund.setVisibility(View.GONE);//这种情况下，  申请退款不可见
                tvButton1.setVisibility(View.GONE);
                tvButton2.setVisibility(View.VISIBLE);
                tvButton2.setText("删除订单");
                tvButton2.setBackgroundResource(R.drawable.corner_bg_grey_100);
                break;
            case 20:
                // In state 20, a SERVICE order shows no buttons, and MALL_CLOTHES or
                // MALL_PUBLICITY orders show only the shipping reminder.
                if (orderType.equals("SERVICE")){
                    tvButton1.setVisibility(View.GONE);
                    tvButton2.setVisibility(View.GONE);
                }else if (orderType.equals("MALL_CLOTHES") || orderType.equals("MALL_PUBLICITY")){
                    tvButton1.setVisibility(View.GONE);
                    tvButton2.setVisibility(View.VISIBLE);
                    tvButton2.setText("提醒发货");
                    tvButton2.setBackgroundResource(R.drawable.corner_bg_red_100);
                }

                refundStateShow(refundState);
                break;
            case 30:
                tvButton1.setVisibility(View.GONE);
                tvButton2.setVisibility(View.VISIBLE);
                tvButton2.setText("补差价");
                tvButton2.setBackgroundResource(R.drawable.corner_bg_orange_100);

                refundStateShow(refundState);
                break;
            case 31:
                tvRefund.setVisibility(View.GONE);//这种情况下，  申请退款不可见
                tvButton1.setVisibility(View.VISIBLE);
                tvButton1.setText("查看物流");
                tvButton1.setBackgroundResource(R.drawable.corner_bg_orange_100);
                tvButton2.setVisibility(View.VISIBLE);
                tvButton2.setText("确认收货");
                tvButton2.setBackgroundResource(R.drawable.corner_bg_red_100);
                break;
            case 32:
                tvRefund.setVisibility(View.GONE);//这种情况下，  申请退款不可见
                tvButton1.setVisibility(View.GONE);
                tvButton2.setVisibility(View.VISIBLE);
                tvButton2.setText("确认完成");
                tvButton2.setBackgroundResource(R.drawable.corner_bg_red_100);
                break;
            // State 33 changes no buttons here; only the refund area is updated.
            case 33:
                refundStateShow(refundState);
                break;
            case 40:
                tvRefund.setVisibility(View.GONE);//这种情况下，  申请退款不可见
                tvButton1.setVisibility(View.GONE);
                // VIP orders hide the evaluate button whatever the value of evaluated.
                if (orderType.equals("VIP")){
                    tvButton2.setVisibility(View.GONE);
                }else {
                    tvButton2.setVisibility(View.VISIBLE);
                    if (evaluated){
                        tvButton2.setText("已评价");
                        tvButton2.setBackgroundResource(R.drawable.corner_bg_grey_100);
                    }else {
                        tvButton2.setText("评价");
                        tvButton2.setBackgroundResource(R.drawable.corner_bg_red_100);
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * VIP orders never show the refund button. For other types, refunded picks the layout: 1 shows
     * the apply time, 2 shows both times, and any non-zero value hides both bottom buttons and
     * shows a status text from refundState. The button turns into 撤销退款 only when refunded is 1 and
     * the status allows undoing. For example, refunded 1 with refundState 12 shows 退款中 and hides
     * the button, while refunded 2 with refundState 20 also hides it.
     */
    private void refundStateShow(int refundState) {
        if (orderType.equals("VIP")){
            tvRefund.setVisibility(View.GONE);
        }else {
            if (refunded==1){
                showApplyTime();
            }else if (refunded==2){
                showApplyTime();
                showCompleteTime();
            }

            tvRefund.setVisibility(View.VISIBLE);
            if (refunded!=0){
                tvButton1.setVisibility(View.GONE);
                tvButton2.setVisibility(View.GONE);

                tvRefundState.setVisibility(View.VISIBLE);
                boolean canUndo = false;
                // An unlisted refundState such as 15 leaves the status text as it was and keeps
                // canUndo false, so the refund button is hidden.
                switch (refundState){
                    case 0:
                        tvRefundState.setText("已提交退款申请");
                        canUndo = true;
                        break;
                    case 10:
                    case 11:
                        tvRefundState.setText("退款中");
                        canUndo = true;
                        break;
                    case 12:
                    case 13:
                        tvRefundState.setText("退款中");
                        break;
                    case 14:
                        tvRefundState.setText("打款失败");
                        break;
                    case 20:
                        tvRefundState.setText("完成退款");
                        canUndo = true;
                        break;
                    case 30:
                    case 31:
                    case 32:
                        tvRefundState.setText("拒绝退款");
                        canUndo = true;
                        break;
                }

                //refunded == 1,并且能从上面看到信息，说明可以撤销申请
                if (refunded==1 && canUndo){
                    tvRefund.setText("撤销退款");
                }else {
                    tvRefund.setVisibility(View.GONE);
                }

            }else {
                // With refunded 0 the refund button offers a new refund and all refund status rows
                // are hidden. refundState is not used on this path.
                tvRefund.setText("申请退款");
                tvRefundState.setVisibility(View.GONE);
                hideApplyTime();
                hideCompleteTime();
            }

        }
    }

    /**
     * Each label and its value are shown or hidden as a pair, so a row never appears half-filled.
     */
    private void showApplyTime(){
        tvApplyRefundT.setVisibility(View.VISIBLE);
        tvApplyRefund.setVisibility(View.VISIBLE);
    }

    private void hideApplyTime(){
        tvApplyRefundT.setVisibility(View.GONE);
        tvApplyRefund.setVisibility(View.GONE);
    }

    private void showCompleteTime(){
        tvCompleteRefundT.setVisibility(View.VISIBLE);
        tvCompleteRefund.setVisibility(View.VISIBLE);
    }

    private void hideCompleteTime(){
        tvCompleteRefundT.setVisibility(View.GONE);
        tvCompleteRefund.setVisibility(View.GONE);
    }

    @Override
    public void refreshList(String type) {
        // Types "0" and "2" reload the detail, which rebuilds every view and field through
        // detailSuccess. Type "1" posts the list-refresh event and closes the screen. Type "3"
        // shows a refund-cancelled toast before reloading. Any other type is ignored.
        switch (type){
            case "0":
                myOrderPresenter.getMyOrderDetail(itemCode);
                break;
            case "1":
                EventBus.getDefault().post(new MessageEvent("action.refreshMyOrderList", ""));
                finish();
                break;
            case "2":
                myOrderPresenter.getMyOrderDetail(itemCode);
                break;
            case "3":
                ToastUtils.showToast(this, "已撤销退款申请");
                myOrderPresenter.getMyOrderDetail(itemCode);
                break;
            default:
                break;
        }

    }

}

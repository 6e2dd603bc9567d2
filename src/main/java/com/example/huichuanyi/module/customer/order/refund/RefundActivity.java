/*
 * Shows a refund form for one order item and submits it. create packs the item code and display
 * strings into the Intent, and initView reads them back into the labels. The commit click
 * validates the reason and then passes it with the item code to the presenter, which closes this
 * screen on success.
 */
package com.example.huichuanyi.module.customer.order.refund;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.wigdet.EditTextLimitView;

/**
 * 退款界面
 */
public class RefundActivity extends BaseActivity implements IRefundActivity.View {

    @BindView(R.id.etlv_refund)
    EditTextLimitView etRefund;
    @BindView(R.id.tv_refund_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_refund_amount)
    TextView tvAmount;
    @BindView(R.id.tv_refund_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_refund_all)
    TextView tvAll;

    /**
     * Read from the launching Intent in initView and sent with the refund request.
     */
    private String itemCode;
    /**
     * Kept from initPresenter so that the commit click can call commitRefund directly.
     */
    private RefundActivityPresenter refundActivityPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_refund;
    }

    /**
     * The extra keys here must match the ones read in initView, and all five values are strings.
     */
    public static void create(Context context, String itemCode, String goodsNameShow, String amountShow, String discountShow, String totalAmountShow) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("itemCode", itemCode);
        intent.putExtra("goodsNameShow", goodsNameShow);
        intent.putExtra("amountShow", amountShow);
        intent.putExtra("discountShow", discountShow);
        intent.putExtra("totalAmountShow", totalAmountShow);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        refundActivityPresenter = new RefundActivityPresenter(this);
        return refundActivityPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("申请退款");
        etRefund.setHintText("请填写退款原因,最少10个字");
        // The reason is capped at 200 characters here, and onClick requires at least 10.
        etRefund.setMaxCount(200);

        Intent intent = getIntent();
        itemCode = intent.getStringExtra("itemCode");
        String goodsNameShow = intent.getStringExtra("goodsNameShow");
        String amountShow = intent.getStringExtra("amountShow");
        String discountShow = intent.getStringExtra("discountShow");
        String totalAmountShow = intent.getStringExtra("totalAmountShow");

        tvGoodName.setText(goodsNameShow);
        // Each amount is shown with a yen sign prefix, so a value of 12.50 displays as ¥ 12.50.
        tvDiscount.setText(String.valueOf("¥ " +discountShow));
        tvAmount.setText(String.valueOf("¥ " +totalAmountShow));
        tvAll.setText(String.valueOf("¥ " +amountShow));

    }

    @OnClick(R.id.tv_refund_commit)
    public void onClick() {

        String reasonContent = etRefund.getContentText();

        // An empty reason and a short one get different toasts. For example, a 9-character reason
        // passes this check but fails the next one.
        if (StringUtils.isNullOrEmpty(reasonContent)) {
            ToastUtils.showToast(this, "请填写退款原因");
            return;
        }

        if (reasonContent.length() < 10) {
            ToastUtils.showToast(this, "请填写退款原因,最少10个字");
            return;
        }

        refundActivityPresenter.commitRefund(itemCode, reasonContent);
    }
}

package com.example.huichuanyi.bean.customer;

/**
 * One order item in full, as the order detail page shows it.
 */
public class MyOrderDetailBean {

    /**
     * The order's code: paying, closing, completing and deleting use it.
     */
    private String code;
    /**
     * The order item's code: detail, refund, evaluation and the repair price use it.
     */
    private String itemCode;
    private String orderNo;
    /**
     * SERVICE, VIP or SERVICE_ATTACHED.
     */
    private String orderType;
    /**
     * ARRANGE, CLEAN or VIP.
     */
    private String goodsType;
    private String goodsName;
    private String sellerName;
    private String picUrl;
    private String specificationDesc;
    private String appointDesc;
    private double amount;
    private double discountAmount;
    /**
     * 0 unpaid, 10 closed, 20 paid, 30 accepted, 31 shipping, 32 service done, 33 rejected, 40 complete.
     */
    private int orderState;
    private boolean evaluated;
    /**
     * 0 no refund, 1 refund requested, 2 refunded.
     */
    private int refunded;
    private double totalAmount;
    private String remark;
    private String createTime;
    private String contact;
    private String contactMobile;
    private String contactAddress;
    private String sellerPhone;
    /**
     * Where a refund stands: 0 applied, 10-13 refunding, 14 payment failed, 20 refunded, 30-32 refused.
     */
    private int refundState;
    private String refundRequestTime;
    private String refundTime;

    public String getCode() {
        return code;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSpecificationDesc() {
        return specificationDesc;
    }

    public String getAppointDesc() {
        return appointDesc;
    }

    public double getAmount() {
        return amount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getOrderState() {
        return orderState;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public int getRefunded() {
        return refunded;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContact() {
        return contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public int getRefundState() {
        return refundState;
    }

    public String getRefundRequestTime() {
        return refundRequestTime;
    }

    public String getRefundTime() {
        return refundTime;
    }
}

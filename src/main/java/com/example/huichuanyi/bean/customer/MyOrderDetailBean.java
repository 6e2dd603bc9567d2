package com.example.huichuanyi.bean.customer;

/**
 * One order item in full, as the order detail page shows it: the list row's fields and the rest.
 */
public class MyOrderDetailBean extends MyOrderListBean.ListBean {

    /**
     * One Gson object fills both these fields and the inherited list-row fields.
     */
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
    /**
     * Times are kept as raw strings.
     */
    private String refundRequestTime;
    private String refundTime;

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

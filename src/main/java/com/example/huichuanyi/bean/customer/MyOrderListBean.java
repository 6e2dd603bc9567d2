package com.example.huichuanyi.bean.customer;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class MyOrderListBean {

    /**
     * Total number of pages, for deciding whether to load more.
     */
    private int totalPage;
    /**
     * Null or empty when the page has no orders.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One order row.
     */
    public static class ListBean {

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
        /**
         * Money as double; amount and discountAmount come from the server unchanged.
         */
        private double amount;
        private double discountAmount;
        /**
         * 0 unpaid, 10 closed, 20 paid, 30 accepted, 31 shipping, 32 service done, 33 rejected, 40 complete.
         */
        private int orderState;
        /**
         * false until the user has left an evaluation.
         */
        private boolean evaluated;
        /**
         * 0 no refund, 1 refund requested, 2 refunded.
         */
        private int refunded;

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
    }
}

package com.example.huichuanyi.bean.door;

/**
 * Answer to an order submission: the new order's code and type, which the pay page takes.
 */
public class PaySignBean {

    /**
     * Both values come only from the submission answer; nothing here sets them.
     */
    private String code;
    private String orderType;

    public String getCode() {
        return code;
    }

    public String getOrderType() {
        return orderType;
    }
}

package com.example.huichuanyi.bean.door;

/**
 * One price of a studio's service: for arranging, one clothes-count range; for the others, the
 * single price.
 */
public class ServicePriceBean {

    private String code;
    private String name;
    /**
     * A primitive double, so a missing price reads as 0, not null.
     */
    private double price;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}

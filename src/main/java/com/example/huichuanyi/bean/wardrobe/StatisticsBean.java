package com.example.huichuanyi.bean.wardrobe;

/**
 * How many clothes carry one label.
 */
public class StatisticsBean {

    private String name;
    /**
     * A count, so it reads 0 when the backend omits it.
     */
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}

package com.example.huichuanyi.bean.door;

/**
 * A city where at least one studio offers the service asked for.
 */
public class OpeningCitysBean {

    /**
     * Gson fills both fields by JSON key. A missing key leaves the field null.
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

package com.example.huichuanyi.bean.customer;

/**
 * Answer to a third-party login. mobile is false while the account has no bound phone.
 */
public class ThirdLoginBean {

    /**
     * Gson fills both fields by JSON key, and there are no setters.
     */
    private boolean mobile;
    private String token;

    public boolean isMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }
}

package com.example.huichuanyi.bean;

/**
 * The envelope every backend answer comes in: {"code":..,"msg":..,"data":..}. code 200 means
 * success; any other code is turned into an ApiException by CustomizeGsonConverterFactory, so
 * observers only ever see successful envelopes.
 */
public class BaseResponse<T> {

    /**
     * The only code that counts as success.
     */
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    /**
     * Set by Gson; may be null when the server sends no data.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

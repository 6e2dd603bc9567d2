package com.example.huichuanyi.net.custom;

/**
 * A backend answer whose envelope code is not a success: the code (401: the token is missing or
 * has run out) and the message the backend gave. Unchecked, so Retrofit hands it to onError as it
 * is.
 */
public class ApiException extends RuntimeException {

    private final int errorCode;
    /**
     * When CustomizeGsonConverterFactory builds this from an envelope without msg, the message is
     * "", never null.
     */
    private final String errorMessage;

    public ApiException(int errorCode, String errorMessage) {
        // For example, code 401 with msg "x" gives the message "401: x", so logs show both parts.
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

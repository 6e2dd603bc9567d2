package com.example.huichuanyi.bean.common;

/**
 * EventBus message between screens: tag names the action (for example
 * "action.refreshMyOrderList"), message carries its one argument, often empty.
 */
public class MessageEvent {

    /**
     * Both values are fixed in the constructor; there are no setters.
     */
    private String tag;
    private String message;

    public MessageEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}

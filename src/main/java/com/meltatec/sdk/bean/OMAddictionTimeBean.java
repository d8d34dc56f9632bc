package com.meltatec.sdk.bean;

/**
 * The anti-addiction play-time reply: its code and message.
 */
public class OMAddictionTimeBean {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

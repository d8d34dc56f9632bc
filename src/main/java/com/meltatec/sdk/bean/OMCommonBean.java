package com.meltatec.sdk.bean;

/**
 * Reply envelope for requests whose answer carries only a code and a message.
 */
public class OMCommonBean {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

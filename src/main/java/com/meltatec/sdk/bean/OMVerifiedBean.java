package com.meltatec.sdk.bean;

/**
 * Reply of the real-name checks; only the code and message are read.
 */
public class OMVerifiedBean {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

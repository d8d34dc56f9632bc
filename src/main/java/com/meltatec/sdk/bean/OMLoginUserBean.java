package com.meltatec.sdk.bean;

/**
 * Login reply: the envelope with the logged-in user under "data".
 */
public class OMLoginUserBean {

    public int code;
    public String message;
    public OMUserBean data;

    public int getCode() {
        return code;
    }

    public OMUserBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}

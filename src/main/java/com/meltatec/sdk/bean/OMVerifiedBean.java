package com.meltatec.sdk.bean;

/**
 * Reply of the real-name checks: the code, the message and the user's new verification state.
 */
public class OMVerifiedBean {

    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int authentication_status;
        public boolean age_status;

        public int getAuthentication_status() {
            return authentication_status;
        }

        public boolean isAge_status() {
            return age_status;
        }
    }
}

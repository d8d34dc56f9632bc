/*
 * Models the current-IP reply as a code, a message and a data object whose single ip string holds
 * the address; data stays null when the reply has none.
 */
package com.meltatec.sdk.bean;

/**
 * The caller's address as the server sees it.
 */
public class OMCurrentIpBean {

    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        public String ip;

        public String getIp() {
            return ip;
        }
    }
}

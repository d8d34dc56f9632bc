/*
 * Models the per-user config reply: a code and message plus a data object of int flags read from
 * snake_case keys.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Per-user flags; 1 turns a flag on.
 */
public class OMUserConfigBean {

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

        /**
         * An absent key leaves 0, so a flag missing from the reply reads as off.
         */
        @SerializedName("debug_status")
        public int debugStatus;
        @SerializedName("h5_pay_status")
        public int h5PayStatus;

        public int getDebugStatus() {
            return debugStatus;
        }

        public int getH5PayStatus() {
            return h5PayStatus;
        }
    }
}

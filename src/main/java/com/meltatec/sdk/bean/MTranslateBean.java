/*
 * Gson shape of the translation reply: code and message at the top level, with the text nested
 * under data.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Translation reply; the translated text is under data.
 */
public class MTranslateBean {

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
         * Filled from the JSON key tran_result, and null when that key is absent.
         */
        @SerializedName("tran_result")
        public String tranResult;

        public String getTranResult() {
            return tranResult;
        }
    }
}

/*
 * Gson shape of the submit-question reply: code and message at the top level, with the new id
 * nested under data.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * New question reply; a question id of 0 means none was returned.
 */
public class MSubmitQuestionBean {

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
         * Filled from the JSON key question_id. When the key is absent it stays 0, which the class
         * treats as no id returned.
         */
        @SerializedName("question_id")
        public int qiestionId;

        public int getQiestionId() {
            return qiestionId;
        }
    }
}

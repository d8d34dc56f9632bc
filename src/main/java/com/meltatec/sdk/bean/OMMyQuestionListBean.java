/*
 * Models the reply listing the user's questions: a code, a message and a list of entries, each an
 * id, a title and a status code.
 */
package com.meltatec.sdk.bean;

import java.util.List;

/**
 * The user's questions. status: 0 open, 1 ended, anything else processed.
 */
public class OMMyQuestionListBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        public int id;
        public String title;
        /**
         * An absent status defaults to 0 and so reads as open.
         */
        public int status;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}

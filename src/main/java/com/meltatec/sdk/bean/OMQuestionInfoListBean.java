/*
 * Models the reply listing one question's messages: a code, a message and a list of rows, each
 * holding text, a sender type and a list of picture strings.
 */
package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Messages of one question. message_type 0 is the player; message "image" marks a picture-only row.
 */
public class OMQuestionInfoListBean {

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

        /**
         * Distinct from the envelope's message: this is the row's own text.
         */
        public String message;
        public int message_type;
        public List<String> pics;

        public String getMessage() {
            return message;
        }

        public int getMessage_type() {
            return message_type;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}

/*
 * Models the event-update reply as a code and message plus a data object giving the config file's
 * URL and its update time.
 */
package com.meltatec.sdk.bean;

/**
 * Where the event config lives and when it last changed.
 */
public class OMEventUpdateBean {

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

        public String json_url;
        /**
         * Read as a long; a reply without the key leaves 0.
         */
        public long updated_at;

        public String getJson_url() {
            return json_url;
        }

        public long getUpdated_at() {
            return updated_at;
        }
    }
}

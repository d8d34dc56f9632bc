/*
 * Models one FAQ-list reply: a code, a message and a list of entries, each a title paired with the
 * page it opens.
 */
package com.meltatec.sdk.bean;

import java.util.List;

/**
 * FAQ entries of one type; each opens its web page.
 */
public class OMFaqListBean {

    public int code;
    public String message;
    /**
     * Null, not empty, when the reply has no data array.
     */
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

        public String title;
        public String web_url;

        public String getTitle() {
            return title;
        }

        public String getWeb_url() {
            return web_url;
        }
    }
}

package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Reply of the native pay list. Each entry is a pay item like the H5 list's (type_sm, ico_url,
 * type_name).
 */
public class OMOpenPayBean {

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

    public static class DataBean extends OMPayItemBean {
    }
}

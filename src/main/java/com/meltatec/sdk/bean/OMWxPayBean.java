/*
 * Holds the fields an app-pay request needs, each read from the JSON key of the same name.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat app-pay request fields from the create-order reply ("unifiedorder_result").
 */
public class OMWxPayBean {

    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

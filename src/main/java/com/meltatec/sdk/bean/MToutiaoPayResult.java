/*
 * Gson-mapped holder for one payment route's order result: open id, extra info, callback URL and
 * server id, each bound to a snake_case JSON key. OMPayOrderBean.DataBean reuses this shape for
 * two different response keys.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class MToutiaoPayResult {

    @SerializedName("sdk_open_id")
    public String sdkOpenId;
    @SerializedName("extra_info")
    public String extraInfo;
    @SerializedName("call_back_url")
    public String callBackUrl;
    @SerializedName("server_id")
    public String serverId;


    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }
}

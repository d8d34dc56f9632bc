/*
 * Reports a finished payment as five strings fixed by the constructor, with toString for logging.
 */
package com.meltatec.sdk.open.bean;

/**
 * A completed payment: the SDK order, the channel's order, the user, the pay type and the game's extend.
 */
public class OMPayResult {
    public String sdkOrderId;
    public String channelOrderId;
    public String userId;
    public String payType;
    public String extend;

    /**
     * All five parameters are strings, so the compiler does not check the order of the arguments.
     */
    public OMPayResult(String sdkOrderId, String channelOrderId, String userId, String payType, String extend) {
        this.sdkOrderId = sdkOrderId;
        this.channelOrderId = channelOrderId;
        this.userId = userId;
        this.payType = payType;
        this.extend = extend;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPayType() {
        return payType;
    }

    public String getExtend() {
        return extend;
    }

    @Override
    public String toString() {
        // Leaves out userId and extend; only the two order ids and the pay type are printed.
        return "OMPayResult{sdkOrderId=" + sdkOrderId + ", channelOrderId=" + channelOrderId + ", payType=" + payType + "}";
    }
}

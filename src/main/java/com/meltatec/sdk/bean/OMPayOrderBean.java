/*
 * Envelope of a create-order response, filled by Gson: a numeric code, a message and a DataBean
 * payload. These three carry no @SerializedName, so their JSON keys are their field names.
 * DataBean holds the order number and pay way plus one slot per payment route: an OMWxPayBean, an
 * order-info string, a web URL, and two MToutiaoPayResult objects under different keys. Gson
 * leaves any slot null when its key is absent, so every slot may be null.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OMPayOrderBean {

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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        public String pay_order_number;
        public String pay_way;
        @SerializedName("unifiedorder_result")
        public OMWxPayBean wxPayBean;
        @SerializedName("zfb_unifiedorder_result")
        public String orderInfo;
        @SerializedName("pay_web_url")
        public String payWebUrl;
        /**
         * This key and the one below both deserialize into the same MToutiaoPayResult shape, and
         * only the JSON key tells them apart.
         */
        @SerializedName("toutiao_unifiedorder_result")
        public MToutiaoPayResult toutiaoPayResult;
        @SerializedName("toutiaov3_unifiedorder_result")
        public MToutiaoPayResult toutiaoGsdkPayResult;

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getPayWebUrl() {
            return payWebUrl;
        }

        public String getPay_order_number() {
            return pay_order_number;
        }

        public String getPay_way() {
            return pay_way;
        }

        public MToutiaoPayResult getToutiaoGsdkPayResult() {
            return toutiaoGsdkPayResult;
        }

        public MToutiaoPayResult getToutiaoPayResult() {
            return toutiaoPayResult;
        }

        public OMWxPayBean getWxPayBean() {
            return wxPayBean;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setPayWebUrl(String payWebUrl) {
            this.payWebUrl = payWebUrl;
        }

        public void setPay_order_number(String pay_order_number) {
            this.pay_order_number = pay_order_number;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public void setToutiaoGsdkPayResult(MToutiaoPayResult toutiaoGsdkPayResult) {
            this.toutiaoGsdkPayResult = toutiaoGsdkPayResult;
        }

        public void setToutiaoPayResult(MToutiaoPayResult toutiaoPayResult) {
            this.toutiaoPayResult = toutiaoPayResult;
        }

        public void setWxPayBean(OMWxPayBean payBean) {
            this.wxPayBean = payBean;
        }

        /**
         * Nested beans print through their own toString. MToutiaoPayResult does not override it,
         * so those slots appear as class name and hash.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "pay_order_number='" + pay_order_number + '\'' +
                    ", pay_way='" + pay_way + '\'' +
                    ", wxPayBean=" + wxPayBean +
                    ", orderInfo='" + orderInfo + '\'' +
                    ", payWebUrl='" + payWebUrl + '\'' +
                    ", toutiaoPayResult=" + toutiaoPayResult +
                    ", toutiaoGsdkPayResult=" + toutiaoGsdkPayResult +
                    '}';
        }

    }
}

/*
 * Models the order-verify reply: a code and message plus a data object with the two order numbers
 * and the two status codes that together decide whether the order is done.
 */
package com.meltatec.sdk.bean;

/**
 * Order verify reply. Paid and delivered is pay_status 5 with pay_game_status 4.
 */
public class OMPayResultBean {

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

        public String pay_order_number;
        public String order_number;
        /**
         * Both ints default to 0 when missing, which matches neither 5 nor 4, so a partial reply
         * never counts as done.
         */
        public int pay_status;
        public int pay_game_status;

        public String getOrder_number() {
            return order_number;
        }

        public int getPay_game_status() {
            return pay_game_status;
        }

        public String getPay_order_number() {
            return pay_order_number;
        }

        public int getPay_status() {
            return pay_status;
        }
    }
}

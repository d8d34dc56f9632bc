package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A customer-service contact from sdk_config: its name and the page it opens.
 */
public class CustomerBean {
    @SerializedName("customer_name")
    public String customerName;
    @SerializedName("customer_link")
    public String customerLink;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerLink() {
        return customerLink;
    }
}

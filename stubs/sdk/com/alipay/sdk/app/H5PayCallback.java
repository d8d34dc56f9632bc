package com.alipay.sdk.app;

/**
 * Stand-in for the Alipay SDK's H5 pay callback: the result of a pay page that PayTask took over.
 */
public interface H5PayCallback {
    void onPayResult(f.a.b.k.a_2 result);
}

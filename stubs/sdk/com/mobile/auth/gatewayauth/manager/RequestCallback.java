// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.manager;

/** Answer of a carrier request: its result, or an AuthResult saying why it failed. */
public interface RequestCallback {
    void onSuccess(Object result);

    void onError(Object failure);
}

// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.manager.base;

/** Names the number fetched for one app key. */
public class CacheKey {
    public final String key;

    public CacheKey(String key) {
        this.key = key;
    }
}

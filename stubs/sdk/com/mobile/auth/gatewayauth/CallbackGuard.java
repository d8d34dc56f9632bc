// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth;

import java.util.concurrent.atomic.AtomicBoolean;

/** Lets one answer of a request through and drops any later one. */
public class CallbackGuard {
    private final AtomicBoolean handled = new AtomicBoolean();

    public boolean shouldHandle() {
        return handled.compareAndSet(false, true);
    }
}

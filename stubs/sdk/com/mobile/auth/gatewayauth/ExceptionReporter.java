// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth;

import android.util.Log;

/** Logs what a result callback threw, so one failing listener cannot break the helper. */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable e) {
        Log.e("PhoneNumberAuth", "callback failed", e);
    }
}

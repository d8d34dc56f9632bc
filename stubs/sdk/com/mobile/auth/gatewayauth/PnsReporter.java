// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth;

import android.util.Log;

/** The helper's log: silent until the caller enables it. */
public class PnsReporter {
    private boolean enabled;

    public void setLoggerEnable(boolean enable) {
        enabled = enable;
    }

    public void d(String... parts) {
        if (enabled) {
            Log.d("PhoneNumberAuth", String.join("", parts));
        }
    }
}

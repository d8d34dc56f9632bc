// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.utils;

/** Inner info of a failed state check: the check and what it found. */
public final class StateChecks {
    private StateChecks() {
    }

    public static String check(String check, String found) {
        return found == null || found.isEmpty() ? check : check + ": " + found;
    }
}

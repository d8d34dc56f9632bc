// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.manager.base;

import com.mobile.auth.gatewayauth.utils.StateChecks;

/** A failed carrier request: its code and message, plus inner info for the log. */
public class AuthResult {
    private final String code;
    private final String message;
    private final String innerInfo;
    public AuthResult(String code, String message, String check) {
        this.code = code;
        this.message = message;
        this.innerInfo = StateChecks.check(check, message);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getInnerInfo() {
        return innerInfo;
    }

    /** A failed request brings back no number, token or carrier data. */
    public String getResult() {
        return "";
    }

    public boolean isCache() {
        return false;
    }

    public String getCarrierFailedResultData() {
        return "";
    }

    public String getLogInfo() {
        return code + " " + message;
    }
}

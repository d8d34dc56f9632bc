// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.manager.compat;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.model.TokenRet;

/** Turns inner codes into the codes listeners get; an empty code becomes the unknown-error code. */
public class ResultCodeProcessor {
    public String convertCode(String innerCode) {
        return innerCode == null || innerCode.isEmpty() ? PhoneNumberAuthHelper.CODE_UNKNOWN_ERROR : innerCode;
    }

    public TokenRet convertErrorInfo(String innerCode, String message, String vendor) {
        return new TokenRet(convertCode(innerCode), message == null || message.isEmpty() ? "unknown error" : message);
    }
}

// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/** One result of the helper, handed to listeners as JSON: code, message, and the token on success. */
public class TokenRet {
    private String code;
    private String msg;
    private String token;
    private String requestId;
    private String carrierFailedResultData;

    public TokenRet(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        TokenRet ret = new TokenRet(o.optString("code"), o.optString("msg"));
        ret.token = o.optString("token");
        ret.requestId = o.optString("requestId");
        ret.carrierFailedResultData = o.optString("carrierFailedResultData");
        return ret;
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("token", token)
                    .put("requestId", requestId).put("carrierFailedResultData", carrierFailedResultData).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setCarrierFailedResultData(String data) {
        this.carrierFailedResultData = data;
    }
}

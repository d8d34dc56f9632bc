// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.model;

/** What one call of the helper did, for its log: the call, where the number came from, the codes. */
public class MonitorStruct {
    private final String action;
    private String cache;
    private String certifyId;
    private String accessCode;
    private String authSdkCode;
    private String carrierFailedResultData;

    public MonitorStruct(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setAuthSdkCode(String authSdkCode) {
        this.authSdkCode = authSdkCode;
    }

    public void setCarrierFailedResultData(String data) {
        this.carrierFailedResultData = data;
    }

    @Override
    public String toString() {
        return action + " code=" + authSdkCode + " cache=" + cache + " certifyId=" + certifyId
                + " accessCode=" + accessCode + " carrier=" + carrierFailedResultData;
    }
}

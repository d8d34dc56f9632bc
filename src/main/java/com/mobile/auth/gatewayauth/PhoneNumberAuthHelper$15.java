package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.AuthResult;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper$15 implements RequestCallback {

    public final PhoneNumberAuthHelper helper;
    public final CallbackGuard checks;
    public final String key;
    public final MonitorStruct monitor;
    public final TokenResultListener listener;
    public final String tag;

    public PhoneNumberAuthHelper$15(
            PhoneNumberAuthHelper authHelper,
            CallbackGuard callbackGuard, String keyValue, MonitorStruct monitorStruct,
            TokenResultListener tokenResultListener, String tagValue) {
        helper = authHelper;
        checks = callbackGuard;
        key = keyValue;
        monitor = monitorStruct;
        listener = tokenResultListener;
        tag = tagValue;
    }

    @Override
    public void onSuccess(Object authResult) {
        try {
            handleSuccess((AuthResult) authResult);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    public void onError(Object authResult) {
        try {
            handleFailure((AuthResult) authResult);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    public void handleFailure(AuthResult result){
        try {
            if (checks.shouldHandle()) {
                PhoneNumberAuthHelper.getRequestManager(this.helper).finishRequest();
                this.monitor.setCarrierFailedResultData(result.getCarrierFailedResultData());
                this.monitor.setAccessCode(result.getResult());
                TokenRet tokenRet = PhoneNumberAuthHelper.getResultCodeProcessor(this.helper).convertErrorInfo(result.getCode(), result.getMessage(), this.key);
                tokenRet.setCarrierFailedResultData(result.getCarrierFailedResultData());
                tokenRet.setRequestId(this.tag);
                tokenRet.setToken(result.getResult());
                this.monitor.setAuthSdkCode(tokenRet.getCode());
                PhoneNumberAuthHelper.onTokenResult(this.helper, false, true, result.getInnerInfo(), tokenRet.toJsonString(), this.monitor, this.listener);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    public void handleSuccess(AuthResult authResult){
        try {
            if (checks.shouldHandle()) {
                PhoneNumberAuthHelper.getRequestManager(this.helper).finishRequest();
                this.helper.handleLifeBodyVerifyToken(authResult.getResult(), this.key, this.monitor, PhoneNumberAuthHelper.getResultCodeProcessor(this.helper), this.listener);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }
}

package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.AuthResult;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$11 implements RequestCallback {

    public final PhoneNumberAuthHelper helper;
    public final CallbackGuard checks;
    public final MonitorStruct monitor;
    public final String key;
    public final String scene;
    public final String fallbackKey;

    public PhoneNumberAuthHelper$11(
            PhoneNumberAuthHelper authHelper,
            CallbackGuard callbackGuard, MonitorStruct monitorStruct,
            String keyValue, String sceneValue, String fallbackKeyValue) {
        helper = authHelper;
        checks = callbackGuard;
        monitor = monitorStruct;
        key = keyValue;
        scene = sceneValue;
        fallbackKey = fallbackKeyValue;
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

    public void handleFailure(AuthResult authResult){
        try {
            if (checks.shouldHandle()) {
                this.monitor.setCarrierFailedResultData(authResult.getResult());
                PhoneNumberAuthHelper.onLifeBodyVerifyFailed(this.helper, authResult.getCode(), authResult.getMessage(), authResult.getInnerInfo(), this.fallbackKey, null, PhoneNumberAuthHelper.getResultCodeProcessor(this.helper), this.monitor, this.scene);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    public void handleSuccess(final AuthResult result) {
        try {
            if (checks.shouldHandle()) {
                monitor.setCertifyId(result.getResult());
                monitor.setCache(String.valueOf(result.isCache()));
                PhoneNumberAuthHelper.onLifeBodyVerifyResult(
                        helper, true, true, result.getCode(), result.getMessage(),
                        result.getInnerInfo(), key, monitor, null,
                        PhoneNumberAuthHelper.getResultCodeProcessor(helper), scene);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }
}

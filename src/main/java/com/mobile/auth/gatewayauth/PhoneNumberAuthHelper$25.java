package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.AuthResult;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$25 implements RequestCallback {

    public final PhoneNumberAuthHelper helper;
    public final CallbackGuard checks;
    public final MonitorStruct monitor;
    public final ResultCodeProcessor processor;
    public final String key;
    public final TokenResultListener listener;
    public final String tag;
    public final String scene;

    public PhoneNumberAuthHelper$25(
            PhoneNumberAuthHelper authHelper,
            CallbackGuard callbackGuard, MonitorStruct monitorStruct,
            ResultCodeProcessor resultCodeProcessor, String keyValue, TokenResultListener tokenResultListener,
            String tagValue, String sceneValue) {
        helper = authHelper;
        checks = callbackGuard;
        monitor = monitorStruct;
        processor = resultCodeProcessor;
        key = keyValue;
        listener = tokenResultListener;
        tag = tagValue;
        scene = sceneValue;
    }

    @Override
    public void onSuccess(final Object result) {
        try {
            handleCache((String) result);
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

    public void handleFailure(AuthResult result ){
        try {
            if (checks.shouldHandle()) {
                monitor.setCache("false");
                monitor.setCarrierFailedResultData(result.getResult());
                PhoneNumberAuthHelper.onLoginFailed(helper, result.getCode(), result.getMessage(), result.getInnerInfo(), tag, listener, processor, monitor, scene);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    public void handleCache(String cache) {
        try {
            if (checks.shouldHandle()) {
                monitor.setCache(cache);
                monitor.setAuthSdkCode(processor.convertCode("8000"));
                PhoneNumberAuthHelper.onTokenResult(helper, true, true, "", key, monitor, listener);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }
}

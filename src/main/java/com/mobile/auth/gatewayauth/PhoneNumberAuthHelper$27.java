package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.AuthResult;
import com.mobile.auth.gatewayauth.manager.base.CacheKey;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelper$27 implements RequestCallback {

    public final PhoneNumberAuthHelper helper;
    public final CallbackGuard checks;
    public final MonitorStruct monitor;
    public final long timeout;
    public final CacheKey cacheKey;
    public final String key;
    public final ResultCodeProcessor processor;
    public final TokenResultListener listener;
    public final String tag;

    public PhoneNumberAuthHelper$27(
            PhoneNumberAuthHelper authHelper,
            CallbackGuard callbackGuard, MonitorStruct monitorStruct,
            long timeoutValue, CacheKey cacheKeyValue, String keyValue,
            ResultCodeProcessor resultCodeProcessor,
            TokenResultListener tokenResultListener, String tagValue) {
        helper = authHelper;
        checks = callbackGuard;
        monitor = monitorStruct;
        timeout = timeoutValue;
        cacheKey = cacheKeyValue;
        key = keyValue;
        processor = resultCodeProcessor;
        listener = tokenResultListener;
        tag = tagValue;
    }

    @Override
    public void onSuccess(Object data) {
        try {
            handleCache((String) data);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    public void onError(Object result) {
        try {
            handleFailure((AuthResult) result);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    public void handleFailure(AuthResult result) {
        try {
            if (checks.shouldHandle()) {
                monitor.setCache("false");
                monitor.setCarrierFailedResultData(result.getResult());
                PhoneNumberAuthHelper.getLogger(this.helper).d("justGetLoginPhone failed!", result.getLogInfo());
                PhoneNumberAuthHelper.onLoginFailed(this.helper, result.getCode(), result.getMessage(), result.getInnerInfo(), this.key, this.listener, this.processor, this.monitor, this.tag);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    public void handleCache(String cache) {
        try {
            if (checks.shouldHandle()) {
                monitor.setCache(cache);
                PhoneNumberAuthHelper.fetchLoginPhone(this.helper, this.timeout, this.cacheKey, this.key, true, this.processor, this.monitor, this.listener, this.tag);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }
}

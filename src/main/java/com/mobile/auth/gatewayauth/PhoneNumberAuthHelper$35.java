package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.utils.StateChecks;

public class PhoneNumberAuthHelper$35 implements Runnable {

    public final PhoneNumberAuthHelper helper;
    public final String key;
    public final TokenResultListener listener;
    public final ResultCodeProcessor processor;
    public final MonitorStruct monitor;
    public final String tag;

    public PhoneNumberAuthHelper$35(
            PhoneNumberAuthHelper authHelper,
            String keyValue, TokenResultListener tokenResultListener, ResultCodeProcessor resultCodeProcessor,
            MonitorStruct monitorStruct, String tagValue) {
        helper = authHelper;
        key = keyValue;
        listener = tokenResultListener;
        processor = resultCodeProcessor;
        monitor = monitorStruct;
        tag = tagValue;
    }

    @Override
    public void run(){
        try {
            PhoneNumberAuthHelper.onLoginFailed(helper, "", "", StateChecks.check("", ""), this.key, this.listener, this.processor, this.monitor, this.tag);
            PhoneNumberAuthHelper.getLogger(this.helper).d(
                    "");
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }
}

package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.utils.StateChecks;

public class PhoneNumberAuthHelper$14 implements Runnable {

    public final PhoneNumberAuthHelper helper;
    public final String key;
    public final TokenResultListener listener;
    public final MonitorStruct monitor;
    public final String tag;

    public PhoneNumberAuthHelper$14(
            PhoneNumberAuthHelper authHelper,
            String keyValue, TokenResultListener tokenResultListener, MonitorStruct monitorStruct,
            String tagValue) {
        helper = authHelper;
        key = keyValue;
        listener = tokenResultListener;
        monitor = monitorStruct;
        tag = tagValue;
    }

    @Override
    public void run(){
        try {
            PhoneNumberAuthHelper.getVerifyManager(this.helper).reset();
            PhoneNumberAuthHelper.onLifeBodyVerifyFailed(this.helper, "", "", StateChecks.check("", ""), this.key, this.listener, PhoneNumberAuthHelper.getResultCodeProcessor(this.helper), this.monitor, this.tag);
            PhoneNumberAuthHelper.getLogger(this.helper).d(
                    "justStartLifeBodyVerify errorCode = ",
                    "", "; errorMsg = ",
                    "", "; action = ", this.monitor.getAction());
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }
}

package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.utils.StateChecks;

public class PhoneNumberAuthHelper$10 implements Runnable {

    public final PhoneNumberAuthHelper helper;
    public final String key;
    public final MonitorStruct monitor;
    public final String tag;

    public PhoneNumberAuthHelper$10(
            PhoneNumberAuthHelper authHelper,
            String keyValue, MonitorStruct monitorStruct, String tagValue) {
        super();
        helper = authHelper;
        key = keyValue;
        monitor = monitorStruct;
        tag = tagValue;
    }

    @Override
    public void run(){
        try {
            PhoneNumberAuthHelper.onLifeBodyVerifyFailed(this.helper, "", "", StateChecks.check("", ""), this.key, null, PhoneNumberAuthHelper.getResultCodeProcessor(this.helper), this.monitor, this.tag);
            PhoneNumberAuthHelper.getLogger(this.helper).d(
                    "justPreLifeBodyVerify errorCode = ",
                    "", "; errorMsg = ",
                    "", "; action = ", this.monitor.getAction());
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }
}

package com.mobile.auth.gatewayauth;

import android.content.Context;
import com.mobile.auth.gatewayauth.utils.TaskRunner;

public class PhoneNumberAuthHelper$16 implements AuthUIControlClickListener {

    public final PhoneNumberAuthHelper helper;
    public final AuthUIControlClickListener listener;

    public PhoneNumberAuthHelper$16(
            PhoneNumberAuthHelper authHelper,
            AuthUIControlClickListener clickListener) {
        helper = authHelper;
        listener = clickListener;
    }

    @Override
    public void onClick(final String code, final Context context, final String extra) {
        try {
            if (listener != null) {
                TaskRunner.execute(new TaskRunner.TaskCallback() {

                    @Override
                    public void onSuccess() {
                        try {
                            PhoneNumberAuthHelper$16.this.listener.onClick(code, context, extra);
                        } catch (Throwable e) {
                            ExceptionReporter.report(e);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }
}

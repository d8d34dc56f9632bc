package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper$22 implements TokenResultListener {

    public final PhoneNumberAuthHelper helper;
    public final PreLoginResultListener listener;
    public final String tag;

    public PhoneNumberAuthHelper$22(
            PhoneNumberAuthHelper authHelper,
            PreLoginResultListener preLoginResultListener, String tagValue) {
        helper = authHelper;
        listener = preLoginResultListener;
        tag = tagValue;
    }

    @Override
    public void onTokenFailed(final String s) {
        try {
            listener.onTokenFailed(tag, s);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    public void onTokenSuccess(final String s) {
        try {
            listener.onTokenSuccess(tag);
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }
}

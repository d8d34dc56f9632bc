// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.manager;

import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.manager.base.AuthResult;

/**
 * Fetches the masked number of the SIM for the auth page, one request at a time, and keeps it so
 * a later fetch is answered from the cache (the answer says "true" then).
 */
public class RequestManager {
    private final PhoneNumberAuthHelper helper;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean busy;
    private String maskedNumber;

    public RequestManager(PhoneNumberAuthHelper helper) {
        this.helper = helper;
    }

    public void fetchMaskedNumber(final RequestCallback callback) {
        if (busy) {
            callback.onError(new AuthResult(PhoneNumberAuthHelper.CODE_REQUEST_BUSY, "another request is running", "fetchMaskedNumber"));
            return;
        }
        busy = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AuthResult failure = helper.checkEnvironment();
                boolean cached = maskedNumber != null;
                if (failure == null && !cached) {
                    maskedNumber = helper.readMaskedNumber();
                }
                finishRequest();
                if (failure != null) {
                    callback.onError(failure);
                } else {
                    callback.onSuccess(String.valueOf(cached));
                }
            }
        });
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public void finishRequest() {
        busy = false;
    }

    /** Forgets the cached number, so the next fetch reads it again. */
    public void reset() {
        busy = false;
        maskedNumber = null;
    }
}

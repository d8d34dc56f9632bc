/*
 * Relays the visitor-login reply to the activity. onSuccess casts the result to OMUserBean for
 * onLoginUserReady, and onFail passes the code and message to handleLoginFailure, both under the
 * same login type.
 */
package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

/**
 * Visitor login, reported as "yk".
 */
public class VisitorLoginCallback implements OMHttpResponseCallback {
    public final OMAutoDeviceLoginActivity activity;

    public VisitorLoginCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.onLoginUserReady("yk", (OMUserBean) result);
    }

    @Override
    public void onFail(int code, String message) {
        activity.handleLoginFailure("yk", code, message);
    }
}

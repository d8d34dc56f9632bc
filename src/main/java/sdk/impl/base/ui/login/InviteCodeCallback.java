/*
 * Forwards the reply of an invite-code login request to the login screen's shared success and
 * failure handlers under the type "ver_code".
 */
package sdk.impl.base.ui.login;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * Invite-code login, reported as "ver_code" like the login type it is sent with.
 */
public class InviteCodeCallback implements OMHttpResponseCallback {
    public final OMLoginActivity activity;

    public InviteCodeCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The reply is cast straight to OMUserBean, unlike the email login, which unwraps
        // getData().
        activity.handleLoginSuccess("ver_code", (OMUserBean) result);
    }

    @Override
    public void onFail(int code, String message) {
        activity.handleLoginFailure("ver_code", code, message);
    }
}

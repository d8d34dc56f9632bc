/*
 * Routes the visitor login reply into the login screen's shared success and failure handlers,
 * tagged "yk".
 */
package sdk.impl.base.ui.login;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * Visitor login, reported as "yk".
 */
public class VisitorLoginCallback implements OMHttpResponseCallback {
    public final OMLoginActivity activity;

    public VisitorLoginCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The reply is taken as the user itself, with no data part to unwrap.
        activity.handleLoginSuccess("yk", (OMUserBean) result);
    }

    @Override
    public void onFail(int code, String message) {
        activity.handleLoginFailure("yk", code, message);
    }
}

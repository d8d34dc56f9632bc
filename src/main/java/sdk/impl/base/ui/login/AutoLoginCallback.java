package sdk.impl.base.ui.login;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * Token auto-login: the refreshed user logs in as "auto"; a failure goes to the auto-login
 * failure handling (402 back to the login page, else a retry dialog).
 */
public class AutoLoginCallback implements OMHttpResponseCallback {
    public final OMLoginActivity activity;

    public AutoLoginCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.handleLoginSuccess("auto", (OMUserBean) result);
    }

    @Override
    public void onFail(int code, String message) {
        activity.handleLoginFailure("auto", code, message);
    }
}

package sdk.impl.base.ui.login;

import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * Email registration logs the new account in as an "account" login. The client passes the whole
 * reply on success.
 */
public class RegisterCallback implements OMHttpResponseCallback {
    public final OMLoginActivity activity;

    public RegisterCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMLoginActivity.forwardLoginSuccess(activity, "account", ((OMLoginUserBean) result).getData());
    }

    @Override
    public void onFail(int code, String message) {
        OMLoginActivity.forwardLoginFailure(activity, "account", code, message);
    }
}

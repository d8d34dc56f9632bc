package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

/**
 * Email registration logs the new account in as an "account" login. The client passes the whole
 * reply on success.
 */
public class EmailRegisterCallback implements OMHttpResponseCallback {
    public final OMAutoDeviceLoginActivity activity;

    public EmailRegisterCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMAutoDeviceLoginActivity.notifyLoginSuccess(activity, "account", ((OMLoginUserBean) result).getData());
    }

    @Override
    public void onFail(int code, String message) {
        OMAutoDeviceLoginActivity.notifyLoginFailure(activity, "account", code, message);
    }
}

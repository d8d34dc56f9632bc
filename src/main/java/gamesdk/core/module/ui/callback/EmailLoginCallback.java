package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

/**
 * Email login. The client passes the whole reply on success; its user logs in as "account".
 */
public class EmailLoginCallback implements OMHttpResponseCallback {
    public final OMAutoDeviceLoginActivity activity;

    public EmailLoginCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.onLoginUserReady("account", ((OMLoginUserBean) result).getData());
    }

    @Override
    public void onFail(int code, String message) {
        activity.handleLoginFailure("account", code, message);
    }
}

package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

/**
 * Token auto-login: the refreshed user logs in as "auto"; a failure gets the auto-login dialogs.
 */
public class TokenLoginCallback implements OMHttpResponseCallback {
    public final OMAutoDeviceLoginActivity activity;

    public TokenLoginCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.onLoginUserReady("auto", (OMUserBean) result);
    }

    @Override
    public void onFail(int code, String message) {
        activity.handleLoginFailure("auto", code, message);
    }
}

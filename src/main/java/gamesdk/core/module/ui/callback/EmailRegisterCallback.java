package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

/**
 * Email registration answers like an email login, and the new account logs in as "account".
 */
public class EmailRegisterCallback extends EmailLoginCallback {

    public EmailRegisterCallback(OMAutoDeviceLoginActivity activity) {
        super(activity);
    }
}

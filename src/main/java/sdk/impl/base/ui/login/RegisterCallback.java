package sdk.impl.base.ui.login;

import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * Email registration answers like an email login, and the new account logs in as "account".
 */
public class RegisterCallback extends AccountLoginCallback {

    public RegisterCallback(OMLoginActivity activity) {
        super(activity);
    }
}

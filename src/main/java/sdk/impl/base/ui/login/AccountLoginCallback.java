package sdk.impl.base.ui.login;

import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * Email login. The client passes the whole reply on success; its user logs in as "account".
 */
public class AccountLoginCallback implements OMHttpResponseCallback {
    public final OMLoginActivity activity;

    public AccountLoginCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.handleLoginSuccess("account", ((OMLoginUserBean) result).getData());
    }

    @Override
    public void onFail(int code, String message) {
        activity.handleLoginFailure("account", code, message);
    }
}

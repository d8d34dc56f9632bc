package sdk.impl.base.ui.login;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import base.common.view.widget.toast.ToastUtils;

/**
 * Real-name verification of the logged-in user: the stored user takes the verified status and
 * the age the server found, then the minor prompt decides the rest.
 */
public class AuthAgeVerifyCallback implements OMHttpResponseCallback {
    public final OMLoginActivity activity;

    public AuthAgeVerifyCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Also used by the device auto-login screen.
     */
    public static void storeVerified(OMVerifiedBean verified) {
        OMUserBean user = OMGameConfig.getInstance().getUser();
        user.setAuthentication_status(1);
        if (verified.getData() != null) {
            user.setAge_status(verified.getData().isAge_status());
        }
        OMGameConfig.getInstance().setUser(user);
    }

    @Override
    public void onSuccess(Object result) {
        storeVerified((OMVerifiedBean) result);
        activity.checkMinorPrompt();
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtils.showToast(message);
        activity.showVerifyView();
    }
}

package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;
import base.common.view.widget.toast.ToastUtils;

/**
 * Password reset: the server's answer is shown; on success the email login page comes back, on
 * failure the forgot-password page.
 */
public class PasswordResetCallback implements OMHttpResponseCallback {
    public final OMAutoDeviceLoginActivity activity;

    public PasswordResetCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToast(((OMCommonBean) result).getMessage());
        activity.showEmailLoginView();
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtils.showToast(message);
        activity.showForgetPasswdView();
    }
}

package sdk.impl.base.ui.login;

import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import base.common.view.widget.toast.ToastUtils;

/**
 * Password reset: the server's answer is shown; on success the login page comes back, on
 * failure the forgot-password page.
 */
public class ForgetPasswordCallback implements OMHttpResponseCallback {
    public final OMLoginActivity activity;

    public ForgetPasswordCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToast(((OMCommonBean) result).getMessage());
        activity.showLoginView();
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtils.showToast(message);
        activity.showForgetPasswdView();
    }
}

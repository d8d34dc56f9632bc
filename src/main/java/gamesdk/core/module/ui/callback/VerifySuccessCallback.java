package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

import sdk.impl.base.ui.login.AuthAgeVerifyCallback;
import base.common.view.widget.toast.ToastUtils;

/**
 * Real-name verification of the logged-in user: the stored user takes the verified status and
 * the age the server found, then the minor tip decides the rest.
 */
public class VerifySuccessCallback implements OMHttpResponseCallback {
    public final OMAutoDeviceLoginActivity activity;

    public VerifySuccessCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        AuthAgeVerifyCallback.storeVerified((OMVerifiedBean) result);
        activity.checkMinorTip();
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtils.showToast(message);
        activity.showVerifyView();
    }
}

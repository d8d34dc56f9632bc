package app.sdk.core.ui.login;

import android.text.TextUtils;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.login.OMPhoneLoginActivity;
import base.common.view.widget.toast.ToastUtils;

/**
 * Result of the phone-code login: the user is stored and the screen returns 2008, which the login
 * screen finishes; a failure shows the server's message and the form again.
 */
public class PhoneLoginResultCallback implements OMHttpResponseCallback {
    public final OMPhoneLoginActivity activity;

    public PhoneLoginResultCallback(OMPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMGameConfig.getInstance().setUser((OMUserBean) result);
        activity.setResult(OMContants.RESPONSE_CODE_PHONE_LOGIN_SUCCESS);
        activity.finish();
    }

    @Override
    public void onFail(int code, String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToast(R.string.m_phone_login_phone_tip3);
        } else {
            ToastUtils.showToast(message);
        }
        activity.showContentView();
    }
}

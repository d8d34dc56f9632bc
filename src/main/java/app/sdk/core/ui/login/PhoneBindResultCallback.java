package app.sdk.core.ui.login;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.login.OMPhoneLoginActivity;
import base.common.view.widget.toast.ToastUtils;

/**
 * Result of binding a phone to the logged-in user: the returned user is stored and the screen
 * returns 2006; 20009 (phone bound to another user) and other failures show their tip and the form.
 */
public class PhoneBindResultCallback implements OMHttpResponseCallback {
    public final OMPhoneLoginActivity activity;

    public PhoneBindResultCallback(OMPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMGameConfig.getInstance().setUser(((OMLoginUserBean) result).getData());
        ToastUtils.showToast(R.string.m_account_set_tip1);
        activity.setResult(OMContants.RESPONSE_CODE_PHONE_BIND_SUCCESS);
        activity.finish();
    }

    @Override
    public void onFail(int code, String message) {
        if (code == 20009) {
            ToastUtils.showToast(R.string.m_bind_user_exist_fail);
        } else {
            ToastUtils.showToast(R.string.m_bind_fail);
        }
        activity.showContentView();
    }
}

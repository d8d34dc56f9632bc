package app.sdk.core.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.login.OMSetAccountActivity;

import base.common.view.widget.toast.ToastUtils;

/**
 * Result of setting email + password on the visitor account: the returned user is stored and the
 * screen returns 2004; a failure shows the server's message and the form again.
 */
public class SetAccountCallback implements OMHttpResponseCallback {
    public final OMSetAccountActivity activity;

    public SetAccountCallback(OMSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMGameConfig.getInstance().setUser(((OMLoginUserBean) result).getData());
        ToastUtils.showToast(R.string.m_account_set_tip1);
        activity.setResult(OMContants.RESPONSE_CODE_ACCOUNT_BIND_SUCCESS);
        activity.finish();
    }

    @Override
    public void onFail(int code, String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToast(R.string.m_bind_fail);
        } else {
            ToastUtils.showToast(message);
        }
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.progressBarLayout.setVisibility(View.GONE);
    }
}

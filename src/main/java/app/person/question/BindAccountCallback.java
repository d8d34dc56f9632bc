/*
 * Handles the result of binding an account from the bind screen. Success replaces the stored user,
 * notifies the SDK's bind callback with the converted user and reloads the bind status. Failure
 * shows a toast and returns to the bind list.
 */
package app.person.question;

import app.tracking.SdkEventReporter;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;
import base.common.view.widget.toast.ToastUtils;

public class BindAccountCallback implements OMHttpResponseCallback {

    public final OMAccountBindActivity activity;
    public BindAccountCallback(OMAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMLoginUserBean loginUserBean = (OMLoginUserBean) result;
        // The stored user is replaced before the bind callback fires and before the status is
        // reloaded.
        OMGameConfig.getInstance().setUser(loginUserBean.getData());
        OMSdkCallbackManager.getInstance().bindAccount(SdkEventReporter.toOMUser(loginUserBean.getData()));
        ToastUtils.showToast(R.string.m_bind_success);
        activity.loadBindStatus();
    }

    @Override
    public void onFail(int code, String message) {
        // Code 20009 gets its own toast; every other failure code gets the generic bind-fail
        // toast.
        if (code == 20009) {
            ToastUtils.showToast(R.string.m_bind_user_exist_fail);
        } else {
            ToastUtils.showToast(R.string.m_bind_fail);
        }
        activity.showBindList();
    }
}

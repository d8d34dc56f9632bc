package sdk.impl.base.ui.login;

import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import base.common.view.widget.toast.ToastUtils;

/**
 * The system config has been stored by the time it arrives here. A failed request is shown and
 * the screen goes on with the config it already has, so it never stays on the progress page.
 */
public class SystemConfigCallback implements OMHttpResponseCallback {
    public final OMLoginActivity activity;

    public SystemConfigCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMLoginActivity.handleSystemConfigLoaded(activity);
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtils.showToast(message);
        OMLoginActivity.handleSystemConfigLoaded(activity);
    }
}

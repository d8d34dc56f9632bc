package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;
import base.common.view.widget.toast.ToastUtils;

/**
 * Real-name verification before login: the accepted name and card are stored, so every later
 * login request carries them, and the token or device login goes on.
 */
public class VerifyCallback implements OMHttpResponseCallback {
    public final OMAutoDeviceLoginActivity activity;
    public final String realName;
    public final String realCard;

    public VerifyCallback(OMAutoDeviceLoginActivity activity, String realName, String realCard) {
        this.activity = activity;
        this.realName = realName;
        this.realCard = realCard;
    }

    @Override
    public void onSuccess(Object result) {
        OMGameConfig.getInstance().setRealName(realName);
        OMGameConfig.getInstance().setRealCard(realCard);
        activity.startTokenAutoLogin();
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtils.showToast(message);
        activity.showVerifyView();
    }
}

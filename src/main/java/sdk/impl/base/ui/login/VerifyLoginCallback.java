package sdk.impl.base.ui.login;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import base.common.view.widget.toast.ToastUtils;

/**
 * Real-name verification before login: the accepted name and card are stored, so every later
 * login request carries them, and the login goes on.
 */
public class VerifyLoginCallback implements OMHttpResponseCallback {
    public final OMLoginActivity activity;
    public final String realName;
    public final String realCard;

    public VerifyLoginCallback(OMLoginActivity activity, String realName, String realCard) {
        this.activity = activity;
        this.realName = realName;
        this.realCard = realCard;
    }

    @Override
    public void onSuccess(Object result) {
        OMGameConfig.getInstance().setRealName(realName);
        OMGameConfig.getInstance().setRealCard(realCard);
        activity.autoLogin();
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtils.showToast(message);
        activity.showVerifyView();
    }
}

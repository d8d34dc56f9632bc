package app.sdk.core.ui.login;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.login.OMTouTiaoLoginActivity;

import app.sdk.flow.SpeedTestRecorder;
import app.tracking.SdkEventReporter;

/**
 * Result of the Toutiao token login on OMTouTiaoLoginActivity: success stores the user, reports it
 * and hands it to the game's Toutiao login callback; failure goes through the screen's failure path.
 * Either way every SDK screen closes.
 */
public class TouTiaoLoginCallback implements OMHttpResponseCallback {
    public final OMTouTiaoLoginActivity activity;

    public TouTiaoLoginCallback(OMTouTiaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OMUserBean user = (OMUserBean) result;
        OMGameConfig.getInstance().setUser(user);
        SpeedTestRecorder.recordSpeedTestIfNeeded();
        SdkEventReporter.reportLoginStatus(activity.toutiaoType, "success", user.isRegister());
        OMGameConfig.getInstance().setFirstLaunch(false);
        OMSdkCallbackManager.getInstance().loginToutiaoSuccess(SdkEventReporter.toOMUser(user));
        activity.loginInProgress = false;
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    @Override
    public void onFail(int code, String message) {
        activity.finishWithLoginFailure(activity.toutiaoType, code, message);
    }
}

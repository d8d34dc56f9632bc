/*
 * Finishes a FunTap login against the SDK server. On success it stores the user, may record the
 * daily speed-test event, reports the login, clears first launch and only then notifies the game.
 * On failure it reports the code, marks the config logged out and forwards code and message.
 */
package app.sdk.flow;

import app.tracking.SdkEventReporter;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import core.log.Logger;

/**
 * FunTap登录回调
 * 处理FunTap登录结果
 */
public final class FunTapLoginCallback implements OMHttpResponseCallback {

    public FunTapLoginCallback() {}

    @Override
    public void onSuccess(Object response) {
        OMUserBean userResponse = (OMUserBean) response;
        Logger.log("FunTap login by api success");
        Logger.log("用户登录成功id:" + userResponse.getUser_id());
        // The user is stored before the game is notified, so config reads made from the game's
        // callback see this user.
        OMGameConfig.getInstance().setUser(userResponse);
        SpeedTestRecorder.recordSpeedTestIfNeeded();
        // The register flag lets the report tell a new account from a returning one.
        SdkEventReporter.reportLoginStatus("fun_tap", "success", userResponse.isRegister());
        OMGameConfig.getInstance().setFirstLaunch(false);
        OMSdkCallbackManager.getInstance().loginFunTapSuccess(SdkEventReporter.toOMUser(userResponse));
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        Logger.log("FunTap login by api fail");
        SdkEventReporter.reportLoginResult("fun_tap", "failure", errorCode);
        // The logged-out state is set before the game hears of the failure.
        OMGameConfig.getInstance().setLogin(false);
        OMSdkCallbackManager.getInstance().loginFunTapFail(errorCode, errorMessage);
    }
}

/*
 * Completes a Toutiao login through the SDK server under the channel name tou_tiao_v3. Success
 * stores the user first, lets SpeedTestRecorder run its checks, reports the login with the
 * register flag, clears first launch and then calls loginToutiaoSuccess. Failure reports the code,
 * marks the config logged out and calls loginToutiaoFail.
 */
package app.sdk.flow;

import app.tracking.SdkEventReporter;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import core.log.Logger;

/**
 * Toutiao 登录回调
 * 处理服务器返回的登录结果
 */
public final class ToutiaoLoginCallback implements OMHttpResponseCallback {

    public ToutiaoLoginCallback() {}

    @Override
    public void onSuccess(Object response) {
        OMUserBean userResponse = (OMUserBean) response;
        Logger.log("toutiao login by api success");
        Logger.log("用户登录成功id:" + userResponse.getUser_id());
        OMGameConfig.getInstance().setUser(userResponse);
        SpeedTestRecorder.recordSpeedTestIfNeeded();
        SdkEventReporter.reportLoginStatus("tou_tiao_v3", "success", userResponse.isRegister());
        OMGameConfig.getInstance().setFirstLaunch(false);
        OMSdkCallbackManager.getInstance().loginToutiaoSuccess(SdkEventReporter.toOMUser(userResponse));
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        Logger.log("toutiao login by api fail");
        SdkEventReporter.reportLoginResult("tou_tiao_v3", "failure", errorCode);
        // The logged-out state is set before the game hears of the failure.
        OMGameConfig.getInstance().setLogin(false);
        OMSdkCallbackManager.getInstance().loginToutiaoFail(errorCode, errorMessage);
    }
}

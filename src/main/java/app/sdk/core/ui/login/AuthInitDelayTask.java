package app.sdk.core.ui.login;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.login.OMPhoneLoginActivity;

/**
 * Runs once the one-tap service has had time to check the device: opens its auth page (privacy
 * link = the user agreement) when the check passed, else shows the SMS form.
 */
public class AuthInitDelayTask implements Runnable {
    public final OMPhoneLoginActivity activity;

    public AuthInitDelayTask(OMPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.sdkHandler.isEnabled()) {
            activity.sdkHandler.handleLink(activity, OMGameConfig.getInstance().getJudgeUrl(),
                    OMContants.ALIYUN_PHONE_LOGIN_TYPE, activity);
        } else {
            activity.showContentView();
        }
    }
}

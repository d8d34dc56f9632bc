package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

import app.sdk.flow.SpeedTestRecorder;
import base.common.view.widget.toast.ToastUtils;

/**
 * The system config has been stored by the time it arrives here; its round trip is the third
 * speed-test sample. A failed request is shown and the screen goes on to the permission step with
 * the config it already has.
 */
public class ConfigLoadCallback implements OMHttpResponseCallback {
    public final OMAutoDeviceLoginActivity activity;
    public final long startTime;

    public ConfigLoadCallback(OMAutoDeviceLoginActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object result) {
        SpeedTestRecorder.requestTimes.setRequestThreeTime(System.currentTimeMillis() - startTime);
        OMAutoDeviceLoginActivity.checkDeviceLoginPermissions(activity);
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtils.showToast(message);
        OMAutoDeviceLoginActivity.checkDeviceLoginPermissions(activity);
    }
}

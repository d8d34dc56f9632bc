package gamesdk.core.module.ui.callback;

import com.meltatec.sdk.ui.dialog.OMConfirmDialog;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

/**
 * "Later" in the visitor bind prompt: the login goes on at the real-name check.
 */
public class UnbindCancelListener implements OMConfirmDialog.CancelListener {
    public final OMAutoDeviceLoginActivity activity;

    public UnbindCancelListener(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.checkRealNameStatus();
    }
}

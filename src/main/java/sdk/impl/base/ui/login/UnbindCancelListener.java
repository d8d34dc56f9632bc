package sdk.impl.base.ui.login;

import com.meltatec.sdk.ui.dialog.OMConfirmDialog;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * "Later" in the visitor bind prompt: the login goes on at the real-name check.
 */
public class UnbindCancelListener implements OMConfirmDialog.CancelListener {
    public final OMLoginActivity activity;

    public UnbindCancelListener(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.checkRealNameVerification();
    }
}

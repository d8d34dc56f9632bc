package sdk.impl.base.ui.login;

import com.meltatec.sdk.ui.dialog.OMConfirmDialog;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * "Later" in the visitor bind prompt: the login goes on at the real-name check.
 */
public class UnbindCancelListener2 implements OMConfirmDialog.CancelListener {
    public final OMLoginActivity activity;

    public UnbindCancelListener2(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        OMLoginActivity.forwardRealNameVerification(activity);
    }
}
